package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Description:九块九列表页的View: the list, its order-by bar and states, and the float set
 * (counter and back-to-top) of the parent tab.
 */
public interface NineNineListView {
    Activity getAttachedActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    /** 悬浮按钮整体 */
    RelativeLayout getFloatBtnLayout();

    /** 悬浮计数 "current/total" */
    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    /** 回到顶部 */
    LinearLayout getFloatToTopLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
