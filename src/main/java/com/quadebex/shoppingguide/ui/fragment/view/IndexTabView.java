/*
 * Contract for the home tab of the main screen. The presenter reaches the pager and its
 * CustomTabLayout, the title bar and logo, a grid, the hot-search text, the error layout, the
 * float views and the tab fragment itself.
 */
package com.quadebex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.DragFloatView;
import com.quadebex.shoppingguide.ui.widget.HackyViewPager;
import com.quadebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 今日 tab 的 View 层
 */
public interface IndexTabView {
    HackyViewPager getViewPager();

    GridView getDeployGrid();

    LinearLayout getTitleLayout();

    BaseFragment getFragment();

    Activity getHostActivity();

    CustomTabLayout getTabLayout();

    ImageView getTitleLogoImage();

    TextView getHotSearchDescText();

    LinearLayout getErrorReloadLayout();

    /**
     * A DragFloatView, which the user moves by dragging past the touch slop.
     */
    DragFloatView getDragFloatView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();
}
