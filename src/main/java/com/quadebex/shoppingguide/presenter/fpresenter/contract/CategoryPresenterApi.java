package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日分类 商品列表的 Presenter 层
 */
public interface CategoryPresenterApi {
    /** Puts the list's adapter (category image, order-by bar, goods) on the recycler view. */
    void initData();

    /** Starts at the default order. */
    void initOrderBy();

    /** Loads the category's goods: 70002 first load (loading view), 70001 refresh. */
    void loadData(int type);

    /** Shows the float counter for the last visible position. */
    void updatePosition(int position);
}
