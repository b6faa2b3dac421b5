/*
 * Hosts a single search page as the whole window content. The boolean EXTRA_ALL in the starting
 * intent picks the comprehensive search page; when it is absent or false, the hot, category and
 * history page is shown.
 */
package com.quadebex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quadebex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.quadebex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索：放搜索页面（热门、分类、历史），intent 要综合搜索时放综合搜索页面
 */
public class SearchActivity extends FragmentActivity {
    /** 进入即搜索的关键字（搜索页面） */
    public static final String EXTRA_KEYWORD = "keyword";
    /** true：综合搜索页面 */
    public static final String EXTRA_ALL = "search_all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the page only on a fresh start. After recreation the fragment manager restores the
        // page it already holds, and adding again would stack a second page over it.
        if (savedInstanceState == null) {
            Fragment page = getIntent().getBooleanExtra(EXTRA_ALL, false)
                    ? AllSearchFragment.newInstance("search_all") : DtkSearchFragment.newInstance("search");
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
