/*
 * Shows a web page inside a swipe-to-refresh layout, with a loading bar and an error-and-reload
 * panel. The fragment creates an EditorSayPresenterImpl on itself and exposes its views through
 * the EditorSayView getters. initViews then has the presenter initialise and load, pull-to-refresh
 * asks it to refresh, and key presses reach it through the static dispatchKey. The web view
 * resumes and pauses with page visibility. The presenter, web view and header views live in static
 * fields, so the newest instance's values are what every caller sees.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.EditorSayView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, EditorSayView {

    /**
     * Header views passed to newInstance and returned by getHeaderLayout; static, so each
     * newInstance call replaces them for every instance.
     */
    private static LinearLayout headerLayout;
    private static EditorSayPresenter presenter;
    static AdvancedWebView webView;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private static TextView headerTitle;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Only the tag goes into the Bundle. headerLL and tvTitle are kept in static fields instead,
     * so they are not among the arguments a recreated fragment gets back.
     */
    public static IndexEditorSayFragment newInstance(String tagString, LinearLayout headerLL, TextView tvTitle) {
        Bundle args = new Bundle();
        args.putString("tag", tagString);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        headerLayout = headerLL;
        headerTitle = tvTitle;
        return fragment;
    }

    /**
     * Throws a NullPointerException if initPresenter has not yet created the presenter, or once
     * the fragment is destroyed.
     */
    public static boolean dispatchKey(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(activity.getApplicationContext(), "小编说");
        // The web view resumes and pauses with page visibility. It is null until findViews has run
        // and after the view is destroyed.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The session is ended only when isPageStarted is set, matching the start in onVisible.
        if (isPageStarted) {
            StatService.onPageEnd(activity.getApplicationContext(), "小编说");
        }

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isInitialized) {

        }
    }

    /**
     * Relies on initPresenter having created the presenter, since init and loadData run on it directly.
     */
    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData, so the presenter is set up before the first load.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is the layout's swipe_target child, the view the swipe layout pulls to
        // trigger onRefresh.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so its view check sees the view as built.
        isInitialized = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes straight to the presenter.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the static web view makes onVisible and onInvisible skip it until findViews
        // runs again.
        webView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is dropped only here, after the view is gone; dispatchKey depends on it
        // until then.
        presenter = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
