/*
 * Getters the comprehensive search presenter works through: the keyword input with its clear icon,
 * the right-side search icon layout, and a keyword text with its background layout.
 */
package com.quadebex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadebex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 综合搜索页面交给 Presenter 的视图
 */
public interface AllSearchView {
    LinearLayout getLinearRightIconSearchAll();

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();
}
