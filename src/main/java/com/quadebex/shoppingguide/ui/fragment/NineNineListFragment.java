/*
 * Shows one category's goods as a two-column grid in a pull-to-refresh layout, as a child page
 * under IndexNineNineFragment. The floating buttons and counters come from static getters on that
 * parent. findViews reads the category from the "category_tag" argument. That tag names the
 * statistics pages and reaches the presenter through getCategoryTag. NineNineListPresenter does
 * the loading and reads the recycler, sort-order view, loading panel and error panel through the
 * NineNineListView getters. lazyLoad starts the first load once the fragment is both initialised
 * and visible, and a pull-to-refresh reloads with a different code.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.quadebex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.quadebex.shoppingguide.ui.fragment.contract.NineNineListView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadebex.shoppingguide.util.PageNameUtil;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment
        extends BaseChildFragment
        implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        NineNineListView {

    /**
     * Used as the prefix of the StatAgent page name in onVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private NineNineListPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Keeps "" unless findViews finds a non-empty "category_tag" argument.
     */
    private String categoryTag = "";

    public static void resetState() {
    }

    /**
     * This key must match the one read in findViews.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag",
                categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is recorded only when the inherited isPageStarted flag is set. The matching
        // starts are in onVisible.
        if(isPageStarted) {
            LogUtil.log("NineNineListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.nineNineVisible);
            LogUtil.log("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);
            StatAgent.onPageEnd();
            // Must build the same name as onVisible's StatService.onPageStart, so that start and
            // end pair up.
            StatService.onPageEnd(activity.getApplicationContext(),
                    PageNameUtil.getPageName("f_nine",
                            categoryTag));
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view is initialised and the fragment is visible, so initViews can
        // call it safely before the page is shown.
        if (!isVisibleToUser || !isInitialized) {
            return;
        }
        LogUtil.log("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);
        // Reports position 1 first. When an adapter exists, the else branch replaces it with the
        // last visible item, or -1 if none is laid out.
        presenter.updatePosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // Without an attached activity nothing is loaded and the adapter stays null, so a
            // later lazyLoad call tries the first load again.
            if (activity != null) {
                presenter.prepareList();
                // The presenter receives 70002 here and 70001 from onRefresh as its only argument,
                // so the two paths reach it with different codes.
                presenter.loadData(70002);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        // Returns "" when the argument was absent or empty, never null.
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        // The parent's getter names differ from this interface's (getCurrentNumView serves
        // getCurrentNumText).
        return IndexNineNineFragment.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields, including orderView and linearLoading, stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        // Served by the parent's getFloatBtnTopLayout.
        return IndexNineNineFragment.getFloatBtnTopLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Must precede the lazyLoad call below, or its guard returns without loading.
        isInitialized = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad or onRefresh, both of which call presenter.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("NineNineListFragment_onVisible--isVisible-->" + IndexNineNineFragment.nineNineVisible);
        LogUtil.log("NineNineListFragment_onVisible--category_tag-->" + categoryTag);
        // With tag "" this gives "NineNineListFragment_categoryTag="; otherwise the tag is
        // appended after the "=".
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
        StatService.onPageStart(activity.getApplicationContext(),
                PageNameUtil.getPageName("f_nine",
                        categoryTag));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Requires arguments to be set, as newInstance does. A null or empty value keeps the
        // default "".
        String tagName = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tagName))
            categoryTag = tagName;
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only this list. It does not re-prepare the list the way the
        // first load in lazyLoad does.
        presenter.loadData(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("NineNineListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the eight bound views through the generated ViewBinder after super.onDestroyView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("NineNineListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("NineNineListFragment_onPause--category_tag-->" + categoryTag);
    }
}
