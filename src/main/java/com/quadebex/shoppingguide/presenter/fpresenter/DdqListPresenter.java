/*
 * Loads and shows the goods of one rush-buy round in a recycler list, with loading, empty, error
 * and swipe-refresh states. initData must run first: it creates the adapter and wires the error
 * layout's reload button to loadData(70004). loadData hides the error layout, requests the round's
 * goods on an IO thread and hands the answer, on the main thread, to showGoods or showError.
 * goodsList holds the last shown list and gives the total for updatePosition's floating counter.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.TextView;

import com.quadebex.shoppingguide.adapter.RecSnapUpGoodsListAdapter;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DdqListPresenterApi;
import com.quadebex.shoppingguide.ui.fragment.contract.DdqListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 抢购轮次 商品列表 P 层：取当前轮次的商品（ddq/goods），一行一个；无商品时展示空布局，
 * 失败时展示 ErrorReload 布局，其按钮重新加载。
 */
public class DdqListPresenter implements DdqListPresenterApi {
    private final DdqListView view;
    private RecSnapUpGoodsListAdapter adapter;
    /**
     * Starts empty, so a counter update before the first answer shows a total of 0; each
     * successful answer replaces it whole.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    public DdqListPresenter(DdqListView view) {
        this.view = view;
    }

    /**
     * 浮动计数 "当前/总数"：本列表没有时（浮动按钮组的 getter 为 null）不做任何事。
     */
    @Override
    public void updatePosition(int position) {
        TextView currentNum = view.getCurrentNumText();
        TextView totalNum = view.getTotalNumText();
        if (currentNum != null && totalNum != null) {
            currentNum.setText(String.valueOf(position));
            // The total is the size of the last shown list, e.g. position 3 of 20 goods reads "3"
            // and "20".
            totalNum.setText(String.valueOf(goodsList.size()));
        }
    }

    @Override
    public void initData() {
        adapter = new RecSnapUpGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload passes 70004, the one type value for which loadData shows the loading
                // layout again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Any other type value leaves the loading layout as it is.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("ddq/goods"));
        // The round number comes from the view's round bean, so each list asks only for its own
        // round's goods.
        paramsMap.put("round", ParamUtils.wrap(String.valueOf(view.getRushBuyRound().getRound())));
        ApiClient
                .create("http://api.shop.example/")
                .getDdqGoods(ParamUtils.build(paramsMap, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // Status 0 is the only success; any other status is shown like a network
                        // failure.
                        if (response.getStatus() == 0) {
                            showGoods(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showGoods(List<GoodsNormalBean> goods) {
        // 回答到达前视图已销毁（如轮次页翻到正在抢购的一轮，移除了前面的页）：丢弃，页面重建时重新加载
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Replacing the field keeps updatePosition's total in step with what the adapter shows.
        goodsList = goods;
        adapter.setGoodsList(goods);
        // An empty answer shows the empty layout; a later non-empty answer hides it again.
        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        // Same guard as in showGoods: a late failure after the view is gone is dropped.
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Ends a pull-to-refresh that started this load, so its spinner does not keep turning.
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
