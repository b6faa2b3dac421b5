/*
 * Stand-in for the SwipeToLoadLayout library (not served by a registry): a container around its
 * swipe_target child; pulling the child down from its top, or setRefreshing(true), calls the
 * OnRefreshListener.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Calls the OnRefreshListener on setRefreshing(true) when not already refreshing, or on a move
 * more than 120 pixels below the down point while child 0 cannot scroll up; unlike the library, it
 * draws no header and uses child 0, not the swipe_target view, as the target.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private static final int PULL_DISTANCE = 120;

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (debug) {
            Log.d("SwipeToLoadLayout", "refreshing=" + refreshing);
        }
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pulled(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /** Tracks one gesture; true once it has pulled far enough to start a refresh. */
    private boolean pulled(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        boolean atTop = target == null || !target.canScrollVertically(-1);
        if (event.getAction() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing && atTop
                && event.getY() - downY > PULL_DISTANCE) {
            setRefreshing(true);
            return true;
        }
        return false;
    }
}
