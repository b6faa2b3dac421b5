/*
 * Shows the upcoming rush-sale items in a vertical list, each with a live countdown until its
 * start. loadData fetches the list on a background thread. On the main thread, bindCountDowns sets
 * each item's remaining time, hands the list to the adapter and starts one timer per item. Each
 * tick writes the remaining seconds back into its item and redraws the list. Views, adapter, lists
 * and timers sit in static fields, so the static refresh and loadData reach whichever instance
 * last ran findViews and initViews. The scroll listener lets the parent's swipe-to-refresh work
 * only while this list is at its top.
 */
package com.quadebex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.quadebex.shoppingguide.model.HalfFareDataBean;
import com.quadebex.shoppingguide.model.response.ResponseHalfFare;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.common.DisplayUtil;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.quadebex.shoppingguide.util.RushCountDownTimer;
import com.quadebex.shoppingguide.util.price.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Static, so every instance shares it; initViews replaces it, and the timers and fetch
     * callbacks use whatever it holds when they run.
     */
    private static RecHalfFareReadyListAdapter1120 adapter;
    protected static View rootView;
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    /**
     * Beans from the last successful fetch; the timers write their remaining seconds into these by
     * index.
     */
    private static List<HalfFareDataBean> readyList = new ArrayList<>();
    /**
     * Holds the same bean objects as readyList, in the same order, and is what the adapter shows.
     * It starts empty so initViews can build the adapter before any data arrives.
     */
    private static List<HalfFareDataBean> displayList = new ArrayList<>();
    /**
     * Timers for the current list. loadData cancels and drops them before refetching, and
     * bindCountDowns before it starts a new list's, so timers from an earlier load stop ticking;
     * onDestroyView cancels them with the view.
     */
    static List<RushCountDownTimer> countDownTasks = new ArrayList<>();
    /**
     * Sum of vertical scroll deltas since the last loadData, which resets it to 0.
     */
    private static long scrollOffset = 0;
    private LinearLayoutManager layoutManager;

    /**
     * Static entry point for outside callers: asks the root view to lay out again, then refetches.
     */
    public static void refresh() {
        relayoutRoot();
        loadData();
    }

    private void relayoutView() {
        if (getContentView() != null) {
            getContentView().requestLayout();
        }
    }

    /**
     * The request runs on an IO thread and both callbacks run on the main thread, so they can
     * touch views and the adapter directly.
     */
    private static void loadData() {
        scrollOffset = 0;
        // The old timers stop before the request, so they no longer tick against a list that is
        // about to be replaced.
        cancelCountDowns();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("ddq/every"));
        paramsMap.put("rob", ParamUtils.wrap("2"));
        paramsMap.put("type", ParamUtils.wrap("1"));
        ApiClient.create("http://mapi.shopguide.example/").fetchHalfFareList(ParamUtils.build(paramsMap, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare data) {
                        // A null response leaves the parent's refresh indicator as it is. Any
                        // non-null one stops it, but only status 0 replaces the list. Any other
                        // status keeps the shown list, whose timers were already cancelled above.
                        if (data != null) {
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            if (data.getStatus() == 0) {
                                readyList = data.getData();
                                bindCountDowns(readyList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only stops the refresh indicator and prints the trace;
                        // the shown list stays, without running timers.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /** Stops the running countdowns and drops them. */
    private static void cancelCountDowns() {
        for (RushCountDownTimer countDownTask : countDownTasks) {
            countDownTask.cancel();
        }
        countDownTasks = new ArrayList<>();
    }

    /**
     * getCountTime is read as seconds and scaled to milliseconds, and the timer ticks every 10 ms.
     * For example, a count of 90 gives a 90000 ms timer, and a tick with 45230 ms left stores 45.
     * index must match the item's position in readyList and in the adapter, since onTick writes
     * through readyList.get(index).
     */
    private static RushCountDownTimer createCountDown(HalfFareDataBean halfFareDataBean, final int index) {
        long timeCount = halfFareDataBean.getCountTime();
        timeCount = timeCount * 1000;
        RushCountDownTimer task = new RushCountDownTimer(timeCount, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                //更新集合数据
                readyList.get(index).setCountTime(millisUntilFinished / 1000);
                // The whole list is redrawn on each tick so every visible countdown shows its new
                // value.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // On finish the item is redrawn with its last stored count, then the whole list is
                // redrawn.
                adapter.notifyItemChanged(index);
                adapter.notifyDataSetChanged();
            }
        };
        task.start();
        return task;
    }

    public static void relayoutRoot() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on every scroll step. It hides the float-to-top layout if findViews found it,
     * whatever the offset.
     */
    private void hideFloatButton(long currentY) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * countTime is the item's parsed start time minus the server time sent with it, so the
     * countdown is measured against the server clock. createCountDown treats this value as
     * seconds. The beans are updated in place, so readyList sees the same counts.
     */
    private static void bindCountDowns(List<HalfFareDataBean> originDatas) {
        cancelCountDowns();
        List<HalfFareDataBean> formatData = new ArrayList<>();
        for (int i = 0; i < originDatas.size(); i++) {
            HalfFareDataBean halfFare = originDatas.get(i);

            long startTime = TimeUtil.parseDateTime(halfFare.getStart_time());
            long countTime = startTime - halfFare.getServer_time();
            LogUtil.log("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + halfFare.getStart_time());
            LogUtil.log("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);

            halfFare.setCountTime(countTime);
            formatData.add(halfFare);
        }
        // The adapter gets the new list before any timer starts, so the indexes the timers use
        // already match the adapter's positions.
        displayList = formatData;
        adapter.setData(displayList);

        for (int i = 0; i < displayList.size(); i++) {
            countDownTasks.add(createCountDown(displayList.get(i), i));
        }
    }

    /**
     * Ties this list's scroll position to the parent's swipe-to-refresh layout.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            relayoutView();

            View cutLine = EveryRushFragment.cutLineView;
            // Stays -100 when the cut line view is absent, which falls into the disabling branch
            // below.
            int top = -100;
            if (cutLine != null) {
                int[] location = new int[2];
                cutLine.getLocationOnScreen(location);
                int y = location[1];
                top = DisplayUtil.px2dp(context.getApplicationContext(), y);
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // Refresh is disabled when the cut line is at 200 dp or less, or when item 0 is not
            // the first visible item. It is enabled only at 210 dp or more with item 0 first.
            // Between the two, for example top 205 with item 0 first, neither branch runs and the
            // previous setting stays. Both branches stop any running refresh.
            if (top <= 200 || first != 0) { // 说明未置顶
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) { // 说明置顶
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling toward the end, so this tracks the net distance
            // scrolled since the last reload.
            scrollOffset = scrollOffset + dy;
            hideFloatButton(scrollOffset);
        }
    }

    @Override
    protected void onVisibilityChanged() {
        super.onVisibilityChanged();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void refreshData() {
        loadData();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isInitialized) {

        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
    }

    @Override
    protected void initViews() {
        // Needs recyclerView from findViews.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LINEAR, 8));
        // The adapter starts with displayList, which is empty on a first run and holds the
        // previous load otherwise.
        adapter = new RecHalfFareReadyListAdapter1120(getActivity(), displayList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());

        // Set before lazyLoad so its initialized check treats this instance as ready.
        isInitialized = true; // 标记为已经初始化
        lazyLoad();

        EveryRushFragment.swipeToLoadLayout.setDebug(true);
        // Data is fetched on every initViews call, not only through lazyLoad.
        loadData();
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        relayoutView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both this and onCreateView store the content view, so relayoutRoot has a view to lay
        // out.
        rootView = getContentView();
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up the list and the float-to-top layout that initViews and hideFloatButton use.
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = getContentView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        cancelCountDowns();
    }
}
