/*
 * Loads the day's rush-buy rounds, turns them into pager pages with one titled tab each, and moves
 * to the round being rushed. loadData shows the loading layout, requests the rounds on an IO
 * thread and answers on the main thread with showRounds or showError. showRounds hands rounds and
 * tabs to the index rush-buy fragment's static update method and selects the page through that
 * fragment's static pager. Page changes are only logged and counted as a statistics event.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.DdqView;
import com.quadebex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.quadebex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.quadebex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢 - 轮次页 P 层：取当天的轮次，每轮一页一个 tab（"12:00 抢购中"），并翻到正在抢购的一轮。
 * 失败时展示 ErrorReload 布局，其按钮重新加载。
 */
public class DdqPresenterImpl implements DdqPresenter {
    private final DdqView view;

    public DdqPresenterImpl(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A reload first hides a previous error and shows loading again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("ddq/rounds"));
        ApiClient
                .create("http://api.shop.example/")
                .getRushBuyRounds(ParamUtils.build(paramsMap, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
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

    /**
     * 页面与 tab 一一对应；翻页时 tab 随之选中（CustomTabLayout 自己监听 ViewPager），这里只统计。
     */
    @Override
    public void onPageSelected(int position, String title) {
        LogUtil.log("DdqPresenterImpl_onPageSelected--" + position + "-->" + title);
        // The event label is the tab title, so counts are kept per round title.
        StatService.onEvent(view.getHostActivity(), "ddq_round_selected", title);
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLinearLoading().setVisibility(View.GONE);
        List<TabEntity> tabs = new ArrayList<>();
        // Stays 0 when no round has the rushing status, so the first page is shown.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabEntity tab = new TabEntity();
            // The title joins the round's display time and its status with a space, e.g. "12:00"
            // and "抢购中" give "12:00 抢购中".
            tab.setTitle(rounds.get(i).getRound_show() + " " + rounds.get(i).getStatus());
            tabs.add(tab);
            // Later matches overwrite earlier ones: with statuses ended, rushing, upcoming the
            // pager opens page 1, and with two rushing rounds the last one wins.
            if (RushBuyRoundBean.STATUS_RUSHING.equals(rounds.get(i).getStatus())) {
                current = i;
            }
        }
        // Rounds and tabs are handed over first, so the pager has its pages before one is
        // selected.
        IndexDdqFragment.updateRounds(rounds, tabs);
        // false jumps straight to the page without the scroll animation.
        IndexDdqFragment.getViewPager().setCurrentItem(current, false);
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set again on each error, each time to the same reload.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
