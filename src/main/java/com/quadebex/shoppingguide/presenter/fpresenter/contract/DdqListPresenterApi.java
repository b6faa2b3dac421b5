package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购轮次 商品列表 P 层
 */
public interface DdqListPresenterApi {
    /** 浮动计数的当前位置 */
    void updatePosition(int position);

    /** 准备列表（适配器、重新加载按钮） */
    void initData();

    /** 70004 首次加载（Loading 布局），70001 下拉刷新 */
    void loadData(int type);
}
