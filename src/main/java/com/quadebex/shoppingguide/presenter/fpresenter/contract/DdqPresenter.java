package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢 - 轮次页 P 层
 */
public interface DdqPresenter {
    /** 取当天的轮次，每轮一页一个 tab */
    void loadData();

    /** 选中第 position 轮，title 为其 tab 标题 */
    void onPageSelected(int position, String title);
}
