package com.quadebex.shoppingguide.presenter.fpresenter.contract;

/**
 * Description:九块九列表页的Presenter
 */
public interface NineNineListPresenter {
    /** Shows the position of the list as "current/total" in the float counter. */
    void updatePosition(int position);

    /** Sets up the goods grid and the order-by bar. */
    void prepareList();

    /** 70002 first load (loading view), 70001 pull-to-refresh. */
    void loadData(int type);
}
