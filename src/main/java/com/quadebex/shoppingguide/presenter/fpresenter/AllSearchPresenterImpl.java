/*
 * Drives the all-search page: loadData wires the keyword box and the search icon to
 * searchTypedKeyword through DtkSearchPresenterImpl, and confirmSearch runs a search for an item
 * chosen elsewhere, such as the clipboard keyword. Each search ends in
 * DtkSearchPresenterImpl.openSearchResult with the page's host activity.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.quadebex.shoppingguide.ui.fragment.view.AllSearchView;
import com.quadebex.shoppingguide.util.helper.KeyboardUtil;

/**
 * 综合搜索页面：输入框的搜索，剪贴板关键字确认后的搜索；搜索同搜索页面（记入历史，打开搜索结果页）
 */
public class AllSearchPresenterImpl implements SearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        DtkSearchPresenterImpl.bindSearchKeys(view.getEdtSearchKeyword(), view.getLinearRightIconSearchAll(),
                new Runnable() {
                    @Override
                    public void run() {
                        searchTypedKeyword();
                    }
                });
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        DtkSearchPresenterImpl.openSearchResult(view.getHostActivity(), item);
    }

    @Override
    public void confirmSearch(Goods_Search_Hot_New item) {
        // Both the input box and the keyword label show the name before the search opens, as they
        // do for a typed search.
        view.getEdtSearchKeyword().setText(item.getName());
        view.getTvSearchKeyword().setText(item.getName());
        search(item);
    }

    /** 搜索输入框里的关键字，空的不搜 */
    private void searchTypedKeyword() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and nothing happens.
        if (!keyword.equals("")) {
            KeyboardUtil.hideSoftInput(view.getEdtSearchKeyword(), 0);
            view.getTvSearchKeyword().setText(keyword);
            // keywordItem wraps the typed text into a Goods_Search_Hot_New, the type that search
            // takes.
            search(DtkSearchPresenterImpl.keywordItem(keyword));
        }
    }
}
