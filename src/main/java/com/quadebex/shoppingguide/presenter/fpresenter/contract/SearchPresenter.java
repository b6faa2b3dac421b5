package com.quadebex.shoppingguide.presenter.fpresenter.contract;

import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 综合搜索页面的 Presenter
 */
public interface SearchPresenter {
    /** 输入框的搜索 */
    void loadData();

    /** 记入搜索历史并打开关键字的搜索结果 */
    void search(Goods_Search_Hot_New item);

    /** 剪贴板关键字确认后的搜索 */
    void confirmSearch(Goods_Search_Hot_New item);
}
