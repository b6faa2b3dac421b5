/*
 * Hosts a timed-rush page: a banner image, two header tabs and a ViewPager holding two child
 * lists, an in-progress list at page 0 and an upcoming list at page 1. Tab clicks go through
 * switchTab, and swipes go through the pager's page listener. Both paths end in selectRushingTab
 * or selectToRushTab, so the header style follows the current page. The pager, the pull-to-refresh
 * layout and a cut-line view are kept in static fields that findViews fills.
 * EveryRushListIngFragment1120 reads the refresh layout and cut line from them and calls
 * setPageIndex. onVisible and onInvisible report page start and end to StatService.
 */
package com.quadebex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.quadebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.quadebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.util.common.DisplayUtil;
import com.quadebex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Package: com.quadebex.shoppingguide.ui.fragment.every
 * @ClassName: EveryRushFragment
 * @Description: 每日半价-限时抢
 */
public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Set true in onVisible and false in onInvisible, and only once the fragment is initialized.
     */
    public static boolean isPageShown = false;
    /**
     * Static, so it is shared by every instance and set by the last one to run findViews.
     * setPageIndex and switchTab both require that findViews has already run.
     */
    static ViewPager       viewPager;


    /**
     * Static so the child list can stop the refreshing indicator and turn pull-to-refresh on or
     * off from its scroll listener.
     */
    protected static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read by the child list's scroll listener, which takes this view's on-screen position to
     * decide whether refresh is allowed.
     */
    protected static View              cutLineView;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView     iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout  linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView     iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView      tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout  linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView     iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView      tv_to_rush_title;
    /**
     * Index 0 is the in-progress list and index 1 the upcoming list. This order must match the
     * page positions tested in onRefresh and the tab handlers.
     */
    private List<BaseChildFragment> childFragments;


    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Read from the "banner" argument in findViews and loaded into the banner image in initViews.
     */
    private String                   bannerUrl;
    private String[]                 tabNames;


    public EveryRushFragment() {
        childFragments = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes the in-progress tab 40dp tall and the other tab 35dp, and swaps their backgrounds,
     * icons and text colours. selectToRushTab does the mirror image. The changed params are passed
     * back through setLayoutParams so that the new heights take effect.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        params.height = DisplayUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(params);
        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = DisplayUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    private void selectToRushTab() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        params.height = DisplayUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(params);
        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = DisplayUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Stores both values as arguments. Only "banner" is read back in this class, in findViews.
     */
    public static EveryRushFragment newInstance(String bannerTag, String bannerUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", bannerTag);
        bundle.putString("banner", bannerUrl);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by the in-progress list to jump to page 1 when it gets no goods. The pager's page
     * listener then restyles the header.
     */
    public static void setPageIndex(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Styles the header directly as well as changing the page. The page listener fires only when
     * the selection changes, so re-selecting the current page, as with switchTab(0) at startup,
     * would otherwise leave the header unstyled.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position);
        if (position == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    /**
     * 页面不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only when initialized, while onVisible reports the start without
        // that check.
        if (isInitialized) {
            LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
            isPageShown = false;
            StatService.onPageEnd(context.getApplicationContext(), "每日半价-限时抢");
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 加载视图
     */
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager, cut line and refresh layout go into static fields so the child fragments can
        // reach them. getArguments() is null unless the fragment was built through newInstance.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }

    /**
     * 布置视图
     */
    @Override
    protected void initViews() {
        // Refresh starts disabled. The child list's scroll listener enables it only when that list
        // is scrolled to its top.
        swipeToLoadLayout.setRefreshEnabled(false);
        // The page titles are paired with childFragments by position in setPages, so this array is
        // expected to have one name per child.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> pager = Arrays.asList(tabNames);
        pagerAdapter.setPages(pager, this.childFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both child pages alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });
        // Called after both click listeners and the page listener are in place, so the header
        // starts styled for page 0.
        switchTab(0);
        // Glide ties the banner request to the activity's lifecycle. A null bannerUrl leaves
        // nothing loaded into the image.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the seven @Bind view fields through the generated EveryRushFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 页面可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        isPageShown = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(context.getApplicationContext(), "每日半价-限时抢");
        NineNineListFragment.resetState();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Page 0 re-lays out the in-progress child's view and calls its reload, which fetches the
        // list again. This requires that child's view to exist. Page 1 uses the upcoming list's
        // static refresh.
        switch (viewPager.getCurrentItem()) {
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).reload();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven @Bind fields. The static fields set in findViews are not touched here.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }
}
