/*
 * Runs one category's goods page of the today tab on a RecGoodsListGridAdapter with two header
 * rows: the category image, taken from IndexTodayPresenter.todayClassifyList, and the order-by
 * bar. loadData asks the API for the category's goods in the current order, and the answer either
 * fills the adapter or shows the error layout; choosing an order in the bar stores it and reloads.
 * Scrolling drives updatePosition, which shows the seen and total counts and sets up the shared
 * float buttons.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.RecGoodsListGridAdapter;
import com.quadebex.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.quadebex.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.db.Today_Classify;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.CategoryPresenterApi;
import com.quadebex.shoppingguide.ui.fragment.contract.CategoryView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日分类 商品列表：the category's image, the order-by bar, then its goods in two columns.
 */
public class CategoryPresenter implements CategoryPresenterApi, GoodsListOrderByView.OnOrderChangeListener {
    private final CategoryView view;
    private final RecGoodsListGridAdapter adapter;
    /**
     * Stays null if no category matches the id; the first header row is bound with it on each
     * bind.
     */
    private String imageUrl;
    /**
     * Sent as the order parameter; the first key is the default and initOrderBy restores it.
     */
    private String orderKey = GoodsListOrderByView.ORDER_KEYS[0];

    /** The float buttons are shared by the today pages, so the shown page sets this in updatePosition. */
    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps to the first row without animation, then hides the whole float-button layout.
            view.getRecyclerView().scrollToPosition(0);
            view.getFloatBtnLayout().setVisibility(View.GONE);
        }
    };

    public CategoryPresenter(CategoryView view) {
        this.view = view;
        adapter = new RecGoodsListGridAdapter(view.getHostActivity());
    }

    @Override
    public void initData() {
        // 分类图取自首页的分类数据
        for (Today_Classify classify : IndexTodayPresenter.todayClassifyList) {
            // There is no break, so with duplicate ids the last match wins; getCid must not be
            // null.
            if (classify.getCid().equals(view.getCategoryId())) {
                imageUrl = classify.getImage();
            }
        }
        // Two header rows and no footers: header1 at position 0, header2 at position 1, goods from
        // position 2 on.
        adapter.setExtraRows(new int[]{R.layout.item_today_category_header1, R.layout.item_today_category_header2},
                new int[0], new RecGoodsListGridAdapter.ExtraRows() {
                    @Override
                    public RecyclerView.ViewHolder create(int layout, View itemView) {
                        return layout == R.layout.item_today_category_header1
                                ? new TodayCategoryListHeader1VH(itemView, view.getHostActivity())
                                : new TodayCategoryListHeader2VH(itemView, view.getHostActivity());
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder) {
                        // Runs on each rebind, so the listener is set again every time the bar row
                        // is bound.
                        if (holder instanceof TodayCategoryListHeader1VH) {
                            ((TodayCategoryListHeader1VH) holder).bindImageUrl(imageUrl);
                        } else {
                            ((TodayCategoryListHeader2VH) holder).showOrderView();
                            ((TodayCategoryListHeader2VH) holder).orderView.setOnOrderChangeListener(CategoryPresenter.this);
                        }
                    }
                });
        // The adapter sets its span lookup in onAttachedToRecyclerView, so a GridLayoutManager
        // must already be on the RecyclerView here for the headers to span the full width.
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动时显示计数，停下时显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition counts the header rows too; getSeenCount in
                // updatePosition takes them off.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70002 is the code that shows the loading layout and hides the error layout
                // before the request.
                loadData(70002);
            }
        });
    }

    /**
     * The order-by bar is the list's second header row, so the bar above the list stays hidden.
     */
    @Override
    public void initOrderBy() {
        // Only resets the key and hides the bar; nothing reloads here, and the next loadData sends
        // the reset key.
        orderKey = GoodsListOrderByView.ORDER_KEYS[0];
        view.getOrderView().setVisibility(View.GONE);
    }

    /** 新的排序：重新加载排好序的商品 */
    @Override
    public void onOrderChange(String orderKey) {
        this.orderKey = orderKey;
        // 70001 reloads without the loading layout, so the old goods stay until the answer
        // replaces them.
        loadData(70001);
    }

    @Override
    public void loadData(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        Map<String, Object> params = new HashMap<>();
        // The route, the category id and the order key go out as query parameters r, cid and
        // order; wrap turns a null into "".
        params.put("r", ParamUtils.wrap("today/category"));
        params.put("cid", ParamUtils.wrap(view.getCategoryId()));
        params.put("order", ParamUtils.wrap(orderKey));
        // A new service is built for each load, and the shoppingguide.api system property, when
        // set, replaces this base URL; the request runs on an IO thread and the callbacks on the
        // main thread, where the views can be touched.
        ApiClient.create("http://api.shop.example/")
                .getTodayCategoryGoods(ParamUtils.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // 视图已销毁（页面被移出）时不再更新
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // A nonzero status is handled like a failed request.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // Replaces the whole goods list and redraws every row, headers included.
                        adapter.setGoodsList(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Skipped once the view is gone, as in the success path.
                        if (view.getRecyclerView() != null) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Stops the pull-to-refresh spinner, hides the loading layout and shows the reload layout,
     * whose button calls loadData(70002).
     */
    private void showError() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePosition(int position) {
        int total = adapter.getGoodsList().size();
        // Example: 20 goods and last visible position 6 give 6-2+1 = 5 seen, shown as "5" and
        // "20", and since 5 > 4 the float buttons appear.
        int current = adapter.getSeenCount(position);
        view.getCurrentNumText().setText(String.valueOf(current));
        view.getTotalNumText().setText(String.valueOf(total));
        // 滑过首屏后显示浮动按钮
        view.getFloatBtnLayout().setVisibility(current > 4 ? View.VISIBLE : View.GONE);
        // Set on every scroll, so the page that scrolled last owns the shared to-top button.
        view.getFloatToTopLayout().setOnClickListener(toTopListener);
    }
}
