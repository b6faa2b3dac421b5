/*
 * Shows a search page with a search bar, a relative-word list and hot, category and history tag
 * sections, and leaves their contents to a DtkSearchPresenterImpl. The fragment inflates its
 * layout, has ButterKnife bind the views, and exposes them through the DtkSearchView getters
 * together with the host activity and its intent. initViews marks the fragment initialized and
 * calls lazyLoad, which has the presenter set up the views and load data once. After that, every
 * onResume asks the presenter to refresh, and searchKeyword fills the search bar and starts a
 * search.
 */
package com.quadebex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quadebex.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.quadebex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.CleanableEditText;
import com.quadebex.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面（热门、分类、历史）
 */
public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private DtkSearchPresenter presenter;
    /**
     * Set only by lazyLoad and never cleared in this class, so initSearchView and loadData run at
     * most once per fragment instance.
     */
    private boolean hasLoaded = false;

    /**
     * Puts json into the fragment arguments under category_tag; the arguments survive re-creation
     * of the fragment.
     */
    public static DtkSearchFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("category_tag", json);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Unlike the combined page, this does not reset hasLoaded, so becoming visible again does
        // not reload the data.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold. The view setup call comes before the data load, and
        // hasLoaded is set only after both calls return, so an exception in either one leaves the
        // flag false.
        if (isVisibleToUser && isInitialized && !hasLoaded) {
            presenter.initSearchView();
            presenter.loadData();
            hasLoaded = true;
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing the host activity; the null check covers
                // clicks that arrive after unbinding.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set before lazyLoad, whose guard would otherwise reject this call.
        isInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        String keyword = "";
        // Trimmed text from the edit box, or an empty string when the views are unbound.
        if (edtSearchKeyword != null) {
            keyword = edtSearchKeyword.getText().toString().trim();
        }
        return keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View subView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class returns, so every bound id
        // must be present in it.
        ButterKnife.bind(this, subView);
        return subView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the statistics page on every start; onInvisible ends it only when the base class
        // marks it as started.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void findViews(LayoutInflater mInflate, ViewGroup mContainer, Bundle savedInstanceState) {
        rootView = mInflate.inflate(R.layout.fragment_search_dtk, mContainer, false);
    }

    public void searchKeyword(String currentKeyword) {
        // Null and empty keywords are ignored. Otherwise the same keyword goes into the edit box
        // and the text view, the caret moves to the end, and a Goods_Search_Hot_New with act 1 is
        // passed to search.
        if (currentKeyword != null && !currentKeyword.equals("") && currentKeyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(currentKeyword);
            goods_search_hot.setDescribe(currentKeyword);
            edtSearchKeyword.setText(currentKeyword);
            tvSearchKeyword.setText(currentKeyword);
            edtSearchKeyword.setSelection(currentKeyword.length());
            presenter.search(goods_search_hot);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public Intent getIntentFromActivity() {
        // Gives the presenter the host activity's intent; activity must be non-null when this is
        // called.
        return activity.getIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all nineteen bound fields to null, so the getters return null from here
        // on.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, whether or not lazyLoad has loaded yet.
        // initPresenter must already have created the presenter by this point.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }
}
