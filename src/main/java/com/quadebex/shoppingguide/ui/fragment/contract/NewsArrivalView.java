package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新 列表的 View 层; the float set (top container ... top divider) is the home tab's.
 */
public interface NewsArrivalView {
    Activity getAttachedActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** The float buttons. */
    RelativeLayout getTopContainer();

    /** The counter "current/total". */
    LinearLayout getHeaderContainer();

    TextView getTitleView();

    TextView getSubtitleView();

    /** Back to top. */
    LinearLayout getFooterContainer();

    View getTopDivider();

    LinearLayout getLinearErrorReload();

    void resetNewsTop();

    GridLayoutManager getLayoutManager();
}
