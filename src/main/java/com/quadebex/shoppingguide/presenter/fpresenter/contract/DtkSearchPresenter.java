package com.quadebex.shoppingguide.presenter.fpresenter.contract;

import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页面（热门、分类、历史）的 Presenter
 */
public interface DtkSearchPresenter {
    /** 输入框（联想词、搜索）、清空历史 */
    void initSearchView();

    /** 热门、分类、历史标签 */
    void loadData();

    /** 记入搜索历史并打开关键字的搜索结果 */
    void search(Goods_Search_Hot_New item);

    /** 重画搜索历史 */
    void refresh();
}
