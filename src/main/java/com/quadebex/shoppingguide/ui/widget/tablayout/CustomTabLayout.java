/*
 * Horizontally scrolling strip of text tabs tied to a ViewPager. setViewPager rebuilds one tab per
 * TabEntity title, wires each tap to setCurrentItem, and registers a page listener so that a page
 * change calls selectTab. selectTab marks and colours only the matching tab. Entities and pages
 * are matched by index.
 */
package com.quadebex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;

import java.util.List;

/**
 * A tab strip over a ViewPager: one tab per entity title, a tap selects its page, paging selects
 * its tab.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // All tabs live in this one LinearLayout, because a HorizontalScrollView takes a single
        // child.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager, List<TabEntity> entities) {
        tabs.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 0, 32, 0);
            // Copied into a final local so that each click handler keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Removing first stops repeated setViewPager calls on the same pager from registering the
        // listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Syncs the highlight with the page already showing, since no page-selected event fires
        // for it.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position
                    ? R.color.color_order_selected : R.color.color_order_normal));
        }
    }
}
