package com.quadebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说页面: the views its presenter drives.
 */
public interface EditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getLinearErrorReload();

    /** The host's header, handed to newInstance. */
    LinearLayout getHeaderLayout();

    Button getBtnErrorReload();

    /** The host's header title, handed to newInstance: it shows the page title. */
    TextView getHeaderTitle();
}
