package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * 我的页面 presenter.
 */
public interface PersonalPresenter {
    /** Shows the cache size and the installed version name. */
    void initData();

    /** Opens the page of the code: 20005 足迹, 20006 意见反馈, 20007 客服, 20008 关于我们. */
    void toPage(int code);

    /** Opens the trade page of the code: 30001 购物车, 30002 订单, 30003 物流, 30004 售后. */
    void toTradePage(int code);

    /** Empties the app's cache folder and shows the new size. */
    void clearCache();

    /** Shares the app's link. */
    void shareApp();

    /** Checks the old channel's latest version against the installed one. */
    void checkUpdateOld();

    /** Checks the pro channel's latest version against the installed one. */
    void checkUpdatePro();
}
