/*
 * Getters the hot, category and history search presenter works through. There is one TagFlowLayout
 * and one list layout for each of the hot, category and history groups, plus the keyword input, a
 * clear-history layout and a related-word layout with its ListView.
 */
package com.quadebex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadebex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面（热门、分类、历史）交给 Presenter 的视图
 */
public interface DtkSearchView {
    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    Activity getHostActivity();

    /**
     * The intent that started the host activity, where SearchActivity's extras such as
     * EXTRA_KEYWORD are carried.
     */
    Intent getIntentFromActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();
}
