/*
 * Assigns the eight bound fields of IndexDdqListFragment from its inflated layout and clears them
 * again. ButterKnife.bind(this, view) in the fragment reaches bind, which looks up each id in
 * source through the finder. ButterKnife.unbind(this) reaches unbind, which sets the same eight
 * fields back to null.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 主页 - 抢购轮次 商品列表 - ViewBinder
 */
public class IndexDdqListFragment$$ViewBinder<T extends IndexDdqListFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so an id missing from the layout fails here instead of
     * leaving a field null. castView then converts the view to the field's declared type, and the
     * quoted field text names the field in either failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

                target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(
                        source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
                target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(
                        source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
                target.imageErrorReminder = finder.castView((View) finder.findRequiredView(
                        source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
                target.tvErrorReminder = finder.castView((View) finder.findRequiredView(
                        source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
                target.btnErrorReload = finder.castView((View) finder.findRequiredView(
                        source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
                target.linearErrorReload = finder.castView((View) finder.findRequiredView(
                        source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
                target.linearLoading = finder.castView((View) finder.findRequiredView(
                        source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
                // relativeEmptyBase is bound only in this binder; the category list's binder binds
                // orderView in its place.
                target.relativeEmptyBase = finder.castView((View) finder.findRequiredView(
                        source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
                }

    /**
     * Nulls exactly the fields bind set, in the same order, so the fragment keeps no view
     * references once its view is destroyed; any getter called afterwards returns null.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
