/*
 * Base for the app's screens, with the same steps as the pager pages but without onPrepare or
 * onVisibilityChanged. onCreate calls initPresenter and then initData, findViews must set rootView
 * for onCreateView to return, and initViews runs in onViewCreated. Hints reach onVisible followed
 * by lazyLoad, or onInvisible followed by resetState, only after initialization. Before that they
 * are stored, and onViewCreated calls onVisible if the stored hint is visible.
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
 * Base of the app's screens: creates the presenter, inflates the root through findViews, sets the
 * views up once the subclass has bound them, and turns the user-visible state into
 * onVisible / onInvisible and lazyLoad.
 */
public abstract class BaseFragment extends Fragment {
    /** Static because static methods of the screens read it. */
    protected static Activity activity;
    protected Context context;
    protected View rootView;

    /**
     * Starts true so that a screen never given a hint is treated as visible once its view is
     * created.
     */
    protected boolean isVisibleToUser = true;
    protected boolean isInitialized;
    protected boolean isPageStarted;
    protected boolean logLifecycle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only an Activity context updates the static field. Because the field is static and
        // shared by every instance, it holds the Activity attached most recently.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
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
        // Returns null when findViews left rootView unset, in which case the fragment has no view
        // and onViewCreated does not run.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        isInitialized = true;
        if (isVisibleToUser) {
            onVisible();
            isPageStarted = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isInitialized) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
            isPageStarted = true;
            lazyLoad();
        } else {
            onInvisible();
            resetState();
            isPageStarted = false;
        }
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void resetState() {
    }
}
