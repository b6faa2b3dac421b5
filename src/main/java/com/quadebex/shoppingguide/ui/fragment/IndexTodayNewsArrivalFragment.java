/*
 * Shows the "new arrival" goods as a two-column grid inside a pull-to-refresh SwipeToLoadLayout
 * and hands all data work to a NewsArrivalPresenter. The presenter reaches back through the
 * NewsArrivalView getters for the recycler, layout manager, swipe layout and error panel. The
 * floating buttons and counters it needs come from static accessors on the parent
 * IndexTodayNewsFragment. initViews builds the grid, marks the fragment initialised and calls
 * lazyLoad, which does nothing until the fragment is both initialised and visible. The first such
 * call loads the list; later calls only report the scroll position. onVisible and onInvisible open
 * and close statistics pages with both StatAgent and StatService.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.quadebex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.quadebex.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.quadebex.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment
        extends BaseFragment
        implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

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

    private NewsArrivalPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Set to true by lazyLoad; in this class it is otherwise only written into log lines.
     */
    private boolean isOtherBuyTimerStart = false;

    /**
     * True after onVisible or a completed lazyLoad, and false after onInvisible. Here it is only
     * logged.
     */
    private boolean isShowTop = false;
    private boolean isLazyLoaded = false;

    /**
     * Stores categoryTag in the arguments bundle under the key "tag".
     */
    public static IndexTodayNewsArrivalFragment newInstance(String categoryTag,
                                                            BaseFragment fContext) {
        Bundle args = new Bundle();
        args.putString("tag",
                categoryTag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The page-end calls are skipped unless the inherited isPageStarted flag is set. The
        // matching onPageStart calls are made in onVisible.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            // The page name here must equal the one passed to StatService.onPageStart in
            // onVisible, so that the start and end calls pair up.
            StatService.onPageEnd(activity.getApplicationContext(),
                    "首页");
        }
    }

    /**
     * Returns early until the view is initialised and the fragment is visible, so initViews can
     * call it before the page is shown.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isInitialized) {
            return;
        }
        // Resets the reported position to 1 first. If an adapter already exists, the else branch
        // overwrites it: with item 14 as the last visible item, the presenter sees 1 and then 14.
        presenter.updatePosition(1);
        isOtherBuyTimerStart = true;
        isLazyLoaded = true;
        isShowTop = true;
        //初始化数据
        if (recyclerNewsArrival.getAdapter() == null) {
            // A recycler with no adapter is taken to mean nothing has been shown yet, so the list
            // is prepared before the first load is started.
            presenter.prepareList();
            presenter.loadData();
        } else {
            // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // laid out, and that value is passed on as is.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }

    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two spans, so items fill the grid in rows of two.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(
                10001,
                8));
        // Must be set before the lazyLoad call below, or lazyLoad's guard would return without
        // loading anything.
        isInitialized = true;
        lazyLoad();
        // Pull-to-refresh is wired only after the grid and presenter calls above, and it then
        // reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both dereference presenter, so this must run before either of
        // them.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Each floating-button accessor returns a view held statically by IndexTodayNewsFragment,
        // not a view from this fragment's own layout.
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,
                container,
                savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; until this runs,
        // recyclerNewsArrival and the other bound views are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void resetNewsTop() {
        // Delegates to the parent's static resetData.
        IndexTodayNewsFragment.resetData();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        isShowTop = true;
        // Page name is the class simple name plus a suffix, giving
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        StatAgent.onPageStart(getClass()
                .getSimpleName() + "_cid=shangxin");
        StatService.onPageStart(activity.getApplicationContext(),
                "首页");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival,
                container,
                false);
    }

    @Override
    public void onRefresh() {
        //重新刷新首页数据
        IndexTodayNewsFragment.refreshData();
        // Refreshes the parent's data first, then reloads this list through the presenter.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound views through the ViewBinder's unbind once super.onDestroyView has
        // run.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
