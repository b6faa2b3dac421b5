/*
 * Assigns the eight bound fields of IndexTodayCategoryFragment from its layout, including the sort
 * bar orderView, and releases them again. The fragment's onCreateView triggers bind through
 * ButterKnife.bind, and its onDestroyView triggers unbind, so the fields are non-null only between
 * those two calls.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 主页 - 今日分类 商品列表 - ViewBinder
 */
public class IndexTodayCategoryFragment$$ViewBinder<T extends IndexTodayCategoryFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every field goes through findRequiredView and castView, so a missing id or a view of the
     * wrong type throws at bind time rather than leaving a field null; the quoted field text names
     * the field in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(
                source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The view under order_view_today_category must be a GoodsListOrderByView; castView
        // returns it typed as the field's class.
        target.orderView = finder.castView((View) finder.findRequiredView(
                source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");

        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(
                source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(
                source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(
                source, R.id.linear_error_reload, "field 'linearErrorReload'"),R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(
                source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Clears the same eight fields that bind set. This fragment has no relativeEmptyBase, so there
     * is nothing else to release.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
