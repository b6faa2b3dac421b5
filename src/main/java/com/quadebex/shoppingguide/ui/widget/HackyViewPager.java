/*
 * ViewPager subclass whose two-argument constructor, the one XML inflation calls, adds no
 * behaviour.
 */
package com.quadebex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tab screens.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
