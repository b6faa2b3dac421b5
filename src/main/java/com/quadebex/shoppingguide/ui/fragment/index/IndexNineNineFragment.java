/*
 * Shows two lists of NineNineListFragment pages in a ViewPager under a custom tab strip, and
 * exposes the page's floating-button views through static getters. findViews inflates the root and
 * stores the five floating-button views in static fields. onCreateView then binds the @Bind
 * fields. initViews needs those bound fields to build the pager and tabs. onVisible raises the
 * static nineNineVisible flag and resets NineNineListFragment's static state; resetState lowers
 * the flag. onDestroyView unbinds the fields and nulls the static views.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.quadebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.quadebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quadebex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.quadebex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:九块九Fragment
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * tab is the container the indicator layout is inflated into in initViews; tabLayout is only
     * looked up after that.
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Found inside the indicator layout that initViews adds to tab, so it stays null until
     * initViews has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * initViews only appends to both lists and nothing clears them, so running it twice on one
     * instance would duplicate entries.
     */
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    // 以下为九块九详情列表entrance
    private static RelativeLayout floatBtnLayout;
    /**
     * These fields are static, so every instance shares them and the most recent findViews wins.
     * The getters return null before findViews and after onDestroyView.
     */
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatBtnTopLayout;
    private static LinearLayout floatBtnNumLayout;
    /**
     * Raised in onVisible; resetState lowers it only when isVisibleToUser is true.
     */
    public static boolean nineNineVisible = false;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getFloatBtnTopLayout() {
        return floatBtnTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void resetState() {
        super.resetState();
        // If the fragment was not visible, the flag is left as it is.
        if (isVisibleToUser) {
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            nineNineVisible = false;
        }
    }


    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initViews() {
        // The layout is inflated with attachToRoot false and then added explicitly, so it takes
        // layout params from tab and is attached exactly once.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only indexes 0 and 1 are read, so the string array needs at least two entries. The page
        // titles below come from the whole array.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> pageTitles = Arrays.asList(tabNames);
        pagerAdapter.setPages(pageTitles, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // The loop variable tab shadows the FrameLayout field tab inside this loop.
        for (String tab : pageTitles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tab);
            tabEntities.add(tabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        // There are two pages, so a limit of 2 keeps both child list fragments retained while
        // swiping.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super returns the inflated root, so the @Bind fields are null
        // inside super.onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        nineNineVisible = true;
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");
        // This is a static call, so it resets state shared by all NineNineListFragment instances.
        NineNineListFragment.resetState();
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        // 以下为九块九详情列表entrance
        currentNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // A new view creation overwrites these static references.
        totalNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the static references keeps the destroyed view tree from staying reachable
        // through the getters.
        floatBtnLayout = null;
        currentNumView = null;
        totalNumView = null;
        floatBtnTopLayout = null;
        floatBtnNumLayout = null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }
}
