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
 * 今日上新 列表的 View 层; the float set (getFloatBtnLayout ... getCutLineView) is the home tab's.
 */
public interface NewsArrivalView {
    Activity getAttachedActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** The float buttons. */
    RelativeLayout getFloatBtnLayout();

    /** The counter "current/total". */
    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    /** Back to top. */
    LinearLayout getFloatToTopLayout();

    View getCutLineView();

    LinearLayout getLinearErrorReload();

    void resetNewsTop();

    GridLayoutManager getLayoutManager();
}
