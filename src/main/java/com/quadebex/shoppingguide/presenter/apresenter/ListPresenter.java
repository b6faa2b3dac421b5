package com.quadebex.shoppingguide.presenter.apresenter;

import com.quadebex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;

/**
 * 列表的公共操作：the "load yesterday" button of the today-new list's footer.
 */
public class ListPresenter {
    /** The today-new list created last (its presenter registers itself). */
    public static NewsArrivalPresenter newsArrivalPresenter;

    /**
     * 加载昨日上新
     */
    public static void loadYesterday() {
        newsArrivalPresenter.loadYesterday();
    }
}
