/*
 * Base for pages inside a pager. onCreate calls initPresenter and then initData, onCreateView lets
 * the subclass inflate through findViews, and onViewCreated runs onPrepare and initViews before
 * marking the page initialized. Visibility hints become onVisibilityChanged followed by onVisible
 * or onInvisible, but only once the view exists. A hint that arrives earlier is stored and
 * replayed from onViewCreated. isFirstVisible stays true until the first onVisible has run.
 */
package com.quadebex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages inside a screen's pager; the same steps as BaseFragment. Not a BaseFragment:
 * its subclasses declare static members under names that BaseFragment uses for instance hooks.
 */
public abstract class BaseChildFragment extends Fragment {
    /** Static because static methods of the pages read it. */
    protected static Context context;
    protected Activity activity;
    protected View rootView;
    protected View contentView;

    /**
     * Starts true so that a page used outside a pager, which never receives a hint, still reaches
     * onVisible when its view is created.
     */
    protected boolean isVisibleToUser = true;
    protected boolean isInitialized;
    protected boolean isPageStarted;
    protected boolean isFirstVisible = true;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        context = mContext;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findViews(inflater, container, savedInstanceState);
        // Subclasses may set only rootView in findViews; it then becomes the view returned to the
        // framework.
        if (contentView == null) {
            contentView = rootView;
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepare();
        initViews();
        isInitialized = true;
        if (isVisibleToUser) {
            changeVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that hints arriving while no view exists are only stored, not dispatched to
        // the hooks.
        isInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isInitialized) {
            changeVisibility();
            // lazyLoad runs on every hint after initialization, including hints that hide the
            // page. onViewCreated never calls it.
            lazyLoad();
        }
    }

    private void changeVisibility() {
        onVisibilityChanged();
        if (isVisibleToUser) {
            onVisible();
            isPageStarted = true;
            isFirstVisible = false;
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    public View getContentView() {
        return contentView;
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void onPrepare() {
    }

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisibilityChanged() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void reload() {
    }

    public void refreshData() {
    }

    public void onExit() {
    }
}
