/*
 * Shows today's new goods in a grid with a banner header row and a footer row, all fetched with
 * one "today/new" request. prepareList must run before any load: it registers the header and
 * footer factories, attaches the adapter, and wires the scroll listener and the error page's
 * reload button. loadData and loadYesterday both go through load, whose result arrives on the main
 * thread and either replaces the adapter's list or adds to it. The banners and yesterdayLoaded
 * fields are written by load and read when the header and footer rows are bound. The constructor
 * also stores this instance in ListPresenter's static newsArrivalPresenter field.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.RecGoodsListGridAdapter;
import com.quadebex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.quadebex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.TodayNewBean;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.apresenter.ListPresenter;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.NewsArrivalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新 列表：banner header, today's new goods in two columns, and a footer whose button adds
 * yesterday's new goods.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;
    private final RecGoodsListGridAdapter adapter;
    /**
     * Replaced by each successful today load and read when the header row is bound, so it holds
     * the banners of the last today response; it is an empty list before any load.
     */
    private List<String> banners = new ArrayList<>();
    /**
     * True after a successful yesterday load and false after a successful today load; a failed
     * load leaves it unchanged.
     */
    private boolean yesterdayLoaded;

    /** The float buttons are shared by the today pages, so the shown page sets this in updatePosition. */
    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            view.getRecyclerView().scrollToPosition(0);
            // Hidden here; updatePosition shows it again on the next scroll once the seen count is
            // above 4.
            view.getFloatBtnLayout().setVisibility(View.GONE);
        }
    };

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
        adapter = new RecGoodsListGridAdapter(view.getAttachedActivity());
        // A presenter constructed later replaces this one in the static field.
        ListPresenter.newsArrivalPresenter = this;
    }

    @Override
    public void prepareList() {
        // The factory tells the rows apart only by layout id, so any layout other than the header
        // gets a footer holder.
        adapter.setExtraRows(new int[]{R.layout.item_xbtj_header}, new int[]{R.layout.item_xbtj_footer},
                new RecGoodsListGridAdapter.ExtraRows() {
                    @Override
                    public RecyclerView.ViewHolder create(int layout, View itemView) {
                        return layout == R.layout.item_xbtj_header
                                ? new XbtjHeaderVH(itemView, view.getAttachedActivity())
                                : new XbtjFooterVH(itemView, view.getAttachedActivity());
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder) {
                        // Both branches read the fields when the row is bound, so a rebound row
                        // shows whatever the last load stored.
                        if (holder instanceof XbtjHeaderVH) {
                            ((XbtjHeaderVH) holder).setBannerImages(banners);
                        } else {
                            ((XbtjFooterVH) holder).bindYesterdayClick();
                            // The yesterday row is visible until yesterday's goods have been
                            // added, then it hides.
                            holder.itemView.findViewById(R.id.item_xbtj_linear_yesterday)
                                    .setVisibility(yesterdayLoaded ? View.GONE : View.VISIBLE);
                        }
                    }
                });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动时显示计数，停下时显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                // These calls only switch the inner layouts; the outer float layout's visibility
                // is set by updatePosition.
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always reloads today's list, so a failed yesterday load is retried as a
                // full today load.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        load("today");
    }

    @Override
    public void loadYesterday() {
        load("yesterday");
    }

    /** Loads one day's new goods: today's replace the list, yesterday's are added to it. */
    private void load(final String day) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtils.wrap("today/new"));
        // Both days use the same request and differ only in this parameter.
        params.put("day", ParamUtils.wrap(day));
        ApiClient.create("http://api.shop.example/")
                .getTodayNew(ParamUtils.build(params, view.getAttachedActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<TodayNewBean>>() {
                    @Override
                    public void call(ResponseData<TodayNewBean> response) {
                        // 视图已销毁（页面被移出）时不再更新
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // Any non-zero status counts as a failure; the list, the banners and the
                        // flag stay as they were.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // For yesterday, the current goods are copied first and the new ones are
                        // appended, so 20 today plus 15 yesterday gives 35. For today, only the
                        // response's goods are used, which drops any yesterday goods.
                        List<GoodsNormalBean> goods = new ArrayList<>();
                        if (day.equals("yesterday")) {
                            goods.addAll(adapter.getGoodsList());
                        } else {
                            banners = response.getData().getBanners();
                        }
                        goods.addAll(response.getData().getList());
                        yesterdayLoaded = day.equals("yesterday");
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // The adapter receives a new list on each load, not the one it already
                        // holds.
                        adapter.setGoodsList(goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As on success, a failure that arrives after the page has gone does
                        // nothing.
                        if (view.getRecyclerView() != null) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Stops the pull spinner and shows the error page; the goods already shown are kept.
     */
    private void showError() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePosition(int position) {
        // Only the goods list is counted, not the header or footer rows.
        int total = adapter.getGoodsList().size();
        int current = adapter.getSeenCount(position);
        view.getCurrentNumText().setText(String.valueOf(current));
        view.getTotalNumText().setText(String.valueOf(total));
        // 滑过首屏后显示浮动按钮
        view.getFloatBtnLayout().setVisibility(current > 4 ? View.VISIBLE : View.GONE);
        // Set again on every update, so the shared button acts on this list while it is updating.
        view.getFloatToTopLayout().setOnClickListener(toTopListener);
    }
}
