/*
 * Contract for the rush-buy round screen. The presenter gets the host, the loading and error
 * layouts, the retry button, the tab background and the tab container through these getters.
 */
package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 咚咚抢 - 轮次页 V 层
 */
public interface DdqView {
    Activity getHostActivity();

    LinearLayout getLinearLoading();

    FrameLayout getTabContainer();

    Button getBtnErrorReload();

    RelativeLayout getRelativeTabBac();

    LinearLayout getLinearErrorReload();
}
