/*
 * Shows the goods whose timed rush is in progress, with a live countdown on each item. initViews
 * sets up the list and adapter and calls loadGoods. Its response goes to showGoods, which works
 * out each item's remaining time and gives the list to the adapter, or switches the parent pager
 * to page 1 when the list is empty. showGoods then starts one RushCountDownTimer per item. The
 * timers write the remaining seconds back into goodsList and repaint the list. They are tracked in
 * countDownTimers and cancelled before each load, before each new result, and when the view is
 * destroyed. The scroll listener decides whether the parent's pull-to-refresh is allowed, and item
 * clicks fetch a link and open it.
 */
package com.quadebex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.quadebex.shoppingguide.model.EveryRushGoodsBean;
import com.quadebex.shoppingguide.model.response.ResponseEveryRush;
import com.quadebex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quadebex.shoppingguide.util.RushCountDownTimer;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.common.DisplayUtil;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.quadebex.shoppingguide.util.helper.FragmentDataHelper;
import com.quadebex.shoppingguide.util.price.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @ClassName EveryRushListIngFragment1120
 * @Description 限时抢进行中列表
 */
public final class EveryRushListIngFragment1120 extends BaseChildFragment {
    /**
     * Static and shared by all instances. Set in onCreateView and onActivityCreated, and cleared
     * in onDestroyView.
     */
    protected static View contentView;
    @Bind(R.id.swipe_target)
    RecyclerView             recyclerGoodsList;

    private LinearLayoutManager         layoutManager;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    /**
     * rushingGoods holds the raw response data. goodsList is the processed list that the adapter
     * shows and the timers index into by position.
     */
    private List<EveryRushGoodsBean> rushingGoods, goodsList;
    /**
     * Holds one running timer per item of goodsList, in the same order.
     */
    List<RushCountDownTimer> countDownTimers;

    public EveryRushListIngFragment1120() {
        rushingGoods = new ArrayList<>();
        goodsList = new ArrayList<>();
        countDownTimers = new ArrayList<>();
    }

    /**
     * Cancels the timers first so that none ticks against a list about to be replaced. The request
     * runs on an io thread and its result arrives on the main thread, so the adapter is only
     * touched on the UI thread.
     */
    private void loadGoods() {
        cancelCountDowns();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("ddq/every"));
        paramsMap.put("rob", ParamUtils.wrap("1"));
        paramsMap.put("type", ParamUtils.wrap("1"));


        ApiClient
                .create("http://api.shop.example/")
                .getEveryRush(ParamUtils.build(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseEveryRush) {
                        // Both the success and error paths stop the parent's refreshing indicator.
                        // This relies on the parent's findViews having set the static field.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        // A null answer or a non-zero status is ignored, so the list currently
                        // shown stays as it is.
                        if (null != responseEveryRush && responseEveryRush.getStatus() == 0) {
                            rushingGoods = responseEveryRush.getData();
                            showGoods(rushingGoods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /** Stops the running countdowns and drops them. */
    private void cancelCountDowns() {
        for (RushCountDownTimer countTimer : countDownTimers) {
            countTimer.cancel();
        }
        // A fresh list is assigned, so the timers that showGoods adds start from empty.
        countDownTimers = new ArrayList<>();
    }

    /**
     * 为商品创建并启动倒计时
     */
    private RushCountDownTimer createCountDown(final EveryRushGoodsBean bean, final int position) {
        // countTime is in seconds, so for example 90 becomes 90000 ms. A negative countTime gives
        // a negative duration.
        long countTimeLong = 1000L * bean.getCountTime();
        RushCountDownTimer countDown = new RushCountDownTimer(countTimeLong, 10) {
            @Override
            public void onFinish() {
                // Repaints the list one last time when the countdown ends.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Writes the remaining whole seconds back to the item, so 59999 ms becomes 59. The
                // position was captured when the timer was made, so goodsList must keep its order
                // and size while the timer runs, which cancelling the timers before each
                // replacement preserves.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                refreshLayout(true);
                goodsAdapter.notifyDataSetChanged();
            }
        };
        countDown.start();
        return countDown;
    }

    private void onPageChanged(int firstVisibleItem) {
    }

    /**
     * 显示商品
     */
    private void showGoods(List<EveryRushGoodsBean> goods) {
        // the timers of an earlier answer stop before this one's start
        cancelCountDowns();
        // Every received item is processed and copied into this new list, which then replaces
        // goodsList.
        List<EveryRushGoodsBean> newGoods = new ArrayList<>();
        for (EveryRushGoodsBean bean : goods) {
            // Takes the characters from length-8 to length-3, so a start_time ending in "10:00:00"
            // gives "10:00". A start_time shorter than 8 characters throws here.
            bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            long startTime = TimeUtil.parseDateTime(bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + bean.getQiang_sort());
            long qiangSort = TimeUtil.parseSortTime(bean.getQiang_sort());
            bean.setCountTag(10000002);
            // Remaining time equals start time plus the sort offset minus the server time. For
            // example, 1000 + 300 - 1200 gives 100 seconds. A round already past gives a negative
            // value.
            long countTime = startTime + qiangSort - bean.getServer_time();
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            bean.setCountTime(countTime);
            newGoods.add(bean);
        }
        goodsList = newGoods;
        // When the list is empty the adapter is not updated and keeps its previous list, and the
        // parent pager moves to page 1 instead.
        if (goodsList.size() > 0) {
            goodsAdapter.setGoodsList(goodsList);
        } else {
            EveryRushFragment.setPageIndex(1);
        }
        // The index passed to each timer is the item's position in goodsList, which is what onTick
        // writes to.
        for (int index = 0; index < goodsList.size(); index++) {
            countDownTimers.add(createCountDown(goodsList.get(index), index));
        }
        // Set again on every result. The clicked position is mapped to its item through the
        // adapter before the item's id is used.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushGoodsBean goodsInfo = goodsAdapter.getItem(position);
                openGoodsUrl(goodsInfo.getId());
            }
        });
    }

    /**
     * Only the true branch checks getView() for null, and every call in this class passes true.
     */
    private void refreshLayout(boolean enabled) {
        if (enabled) {
            if (getView() != null) {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    public static EveryRushListIngFragment1120 newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("typeString", type);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forces a re-layout on every scroll. When scrolling stops, it also enables or disables the
     * parent's pull-to-refresh from the cut line's screen position and the first visible item.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            onPageChanged(lastPosition);
            refreshLayout(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            View cutLine = EveryRushFragment.cutLineView;
            // Stays at -100 when there is no cut line, which falls into the disabling branch
            // below.
            int totalVisibleHeight = -100;
            if (cutLine != null) {
                int[] location = new int[2];
                cutLine.getLocationOnScreen(location);
                totalVisibleHeight = location[1];
                // The y-coordinate is converted from pixels to dp so the 200 and 210 limits do not
                // depend on screen density.
                totalVisibleHeight = DisplayUtil.px2dp(context.getApplicationContext(), totalVisibleHeight);
            }
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + totalVisibleHeight);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + firstVisiblePosition);
            // 仅当列表位于顶部且分割线足够靠下时才允许下拉刷新
            if (totalVisibleHeight <= 200 || firstVisiblePosition != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            // Values from 201 to 209 match neither test and leave the setting as it was. For
            // example, 250 with item 0 first enables refresh, 150 disables it, and 205 changes
            // nothing.
            if (totalVisibleHeight >= 210 && firstVisiblePosition == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Asks the API for the item's link with r=ddq/miu and the item id. On status 0 it opens the
     * returned URL through FragmentDataHelper as a web page. Failures are only printed.
     */
    private void openGoodsUrl(String rushId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("ddq/miu"));
        paramsMap.put("id", ParamUtils.wrap(rushId));

        ApiClient
                .create("http://api.shop.example/")
                .getEveryRushIntent(ParamUtils.build(paramsMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData responseIntent) {
                        if (null != responseIntent && responseIntent.getStatus() == 0) {
                            String url = responseIntent.getData().getUrl();
                            FragmentDataHelper.openUrl(getActivity(), url, FragmentDataHelper.CODE_WEB);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
        }
    }

    /**
     * 刷新
     */
    @Override
    public void reload() {
        // Swaps in an empty list and a fresh adapter so the old items disappear at once while the
        // new request runs. loadGoods then cancels the old timers.
        refreshLayout(true);
        goodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        loadGoods();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isInitialized) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // getView() is still null here, because the fragment's view is set only after onCreateView
        // returns. onActivityCreated assigns the real view.
        contentView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        //设置item间隔
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LINEAR,8));
        // Starts from the empty goodsList made in the constructor. showGoods fills the adapter
        // later.
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        // Set before lazyLoad so its isInitialized check sees the list as ready.
        isInitialized = true;
        lazyLoad();
        // The first fetch happens here, once the list and its adapter are in place.
        loadGoods();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point getView() returns the view created in onCreateView.
        contentView = getView();
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);

        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        contentView = null;
        // Stops all countdowns so none keeps writing to goodsList or notifying the adapter after
        // the view is gone.
        cancelCountDowns();
    }
}
