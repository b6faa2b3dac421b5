/*
 * Connects the six view fields of an AllSearchFragment to the views in its inflated layout, and
 * clears them again. bind looks up each id in the source and casts the view to the field's type.
 * unbind sets the same six fields to null, so the fragment's view getters return null once its
 * view is torn down.
 */
package com.quadebex.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that quotes the field description when the id is
        // missing from the layout. castView does the same when the view is not of the field's
        // type, so a layout change breaks binding at once instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = (CleanableEditText) finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = (TextView) finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = (LinearLayout) finder.castView(view, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }

    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
