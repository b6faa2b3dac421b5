package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日上新 列表的 Presenter 层
 */
public interface NewsArrivalPresenter {
    /** Puts the list's adapter (banner header, goods, footer) on the recycler view. */
    void prepareList();

    /** Loads today's new goods. */
    void loadData();

    /** Shows the float counter for the last visible position. */
    void updatePosition(int position);

    /** Adds yesterday's new goods to the list. */
    void loadYesterday();
}
