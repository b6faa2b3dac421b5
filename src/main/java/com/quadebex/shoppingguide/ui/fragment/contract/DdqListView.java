/*
 * Contract for one rush-buy round's goods list. The presenter gets the round, the list with its
 * linear manager and refresh layout, an empty-state layout, the loading and error views, and the
 * float counter and back-to-top set, which may be null.
 */
package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 抢购轮次 商品列表 V 层。getFloatBtnLayout 至 getFloatToTopLayout 为浮动按钮组（浮动按钮、计数、当前数、总数、回顶部），
 * 没有时返回 null。
 */
public interface DdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The round the list belongs to, as the RushBuyRoundBean model.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
