/*
 * Loads nine-nine goods for one category tag and sort key. The constructor only stores the view;
 * prepareList creates the adapter and wires the scroll, order-change and reload listeners.
 * loadData reads the tag and the sort key from the view when the request is made, and the result
 * goes to showGoods or showError on the main thread. updatePosition shows zeros and hides the
 * float when there is no adapter yet, and showGoods calls it right after the data arrives so the
 * counter is filled without a scroll.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadebex.shoppingguide.adapter.RecGoodsListGridAdapter;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.NineNineListView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadebex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:九块九列表页Presenter. Loads the goods of the view's category tag, sorted by its
 * order-by bar, into a two-column grid; the parent's float counter shows "current/total" and its
 * back-to-top button scrolls this list up.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private NineNineListView view;
    /**
     * Null until prepareList runs.
     */
    private RecGoodsListGridAdapter adapter;

    /**
     * The float set is shared by the parent's tabs, so whichever list last updated the counter
     * (the one shown) is the one the button scrolls.
     */
    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            view.getRecyclerView().scrollToPosition(0);
        }
    };

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Here the total is the adapter's item count, not the size of its goods list.
        int total = adapter == null ? 0 : adapter.getItemCount();
        view.getCurrentNumText().setText(String.valueOf(adapter == null ? 0 : adapter.getSeenCount(position)));
        // The slash is put in this text, so the two views read, for example, "12" and "/40".
        view.getTotalNumText().setText("/" + total);
        // The float shows whenever the adapter reports any item; with 0 it hides.
        view.getFloatBtnLayout().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setOnClickListener(toTopListener);
    }

    @Override
    public void prepareList() {
        adapter = new RecGoodsListGridAdapter(view.getAttachedActivity());
        view.getRecyclerView().setAdapter(adapter);
        // 列表滚动(及布局后)更新悬浮计数: 最后一个可见的商品即当前位置
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        // 换一种排序即按该排序重新加载
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String orderKey) {
                // Reloads as a first load, so the loading view shows. The new key is read back
                // from the order view inside loadData; the orderKey argument is not used.
                loadData(70002);
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only 70002 hides the error page and shows the loading view; other types, such as the
        // 70001 refresh, rely on the pull spinner.
        if (type == 70002) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("goods/nine"));
        paramsMap.put("tag", ParamUtils.wrap(view.getCategoryTag()));
        paramsMap.put("sort", ParamUtils.wrap(view.getOrderView().getOrderKey()));
        ApiClient
                .create("http://api.shop.example/")
                .getNineNineGoods(ParamUtils.build(paramsMap, view.getAttachedActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // A null response and a non-zero status both lead to the error page.
                        if (null != response && response.getStatus() == 0) {
                            showGoods(response);
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("NineNineListPresenterImpl_loadData--error-->" + throwable);
                        showError();
                    }
                });
    }

    private void showGoods(ResponseData<List<GoodsNormalBean>> response) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The whole list is replaced; there is no paging here.
        adapter.setGoodsList(response.getData());
        updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
    }

    /** 加载失败: 显示错误页, 其重新加载按钮再次加载 */
    private void showError() {
        // The loading view is hidden as well, and the goods already shown stay in the adapter.
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }
}
