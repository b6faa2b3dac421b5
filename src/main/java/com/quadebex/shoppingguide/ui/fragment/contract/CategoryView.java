/*
 * Contract between the category goods list and its presenter. The presenter reaches the host, the
 * list with its grid manager, the refresh layout, the order bar, and the loading, error and float
 * views only through these getters.
 */
package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日分类 商品列表的 View 层; getFloatBtnLayout ... getCutLineView are the float set of the home tab.
 */
public interface CategoryView {
    /**
     * The host activity the presenter works against.
     */
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    /** The float buttons. */
    RelativeLayout getFloatBtnLayout();

    /** The counter "current/total". */
    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    /** Back to top. */
    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    /**
     * Order bar whose getOrderKey returns "default" until the user taps another option.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    /**
     * Part of the home tab's float set, together with the float button, counter and back-to-top
     * getters above.
     */
    View getCutLineView();
}
