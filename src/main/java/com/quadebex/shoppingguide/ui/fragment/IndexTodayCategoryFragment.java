/*
 * Shows the goods of one category in a two-column grid with a sort bar, pull-to-refresh, and
 * loading and error layouts, while a CategoryPresenter does the loading. findViews inflates the
 * layout and reads the category id, onCreateView binds the views, and initViews configures the
 * grid, marks the fragment initialized and calls lazyLoad. lazyLoad runs the first load only while
 * no adapter is set and otherwise just reports the scroll position; pulling down calls loadData
 * again. The getters expose the bound views to the presenter, and all float-button getters come
 * from a separately created IndexTodayNewsFragment.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.presenter.fpresenter.CategoryPresenter;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.CategoryPresenterApi;
import com.quadebex.shoppingguide.ui.fragment.contract.CategoryView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadebex.shoppingguide.util.PageNameUtil;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 主页 - 今日分类 商品列表
 */
public class IndexTodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, CategoryView {

    /**
     * These fields are filled by the generated IndexTodayCategoryFragment$$ViewBinder in the same
     * package, which is why none is private. Each stays null before onCreateView's bind and after
     * onDestroyView's unbind.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Every float-set getter delegates to this instance, which is created together with this
     * fragment rather than obtained elsewhere.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    private GridLayoutManager layoutManager;

    private CategoryPresenterApi presenter;  //Presenter 层

    /**
     * The default "" keeps getCategoryId and both page names free of null. findViews replaces
     * it only with a non-empty "cid" argument.
     */
    private String categoryId = "";

    /***
     * 创建实例
     **/
    public static IndexTodayCategoryFragment newInstance(String pageName, String category) {
        // pageName is not stored. Only category is kept, under "cid", the key findViews reads.
        Bundle args = new Bundle();
        args.putString("cid", category);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 页面结束生命周期
     **/
    @Override
    protected void onInvisible() {
        // The StatService call below uses activity.getApplicationContext(), so the fragment must
        // still have its activity when it turns invisible.
        super.onInvisible();
        // Both stat end calls run only while isPageStarted is set, whereas onVisible reports
        // unconditionally.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            // This uses the same PageNameUtil name as onVisible, so start and end refer to the
            // same page.
            StatService.onPageEnd(activity.getApplicationContext(), PageNameUtil.getPageName("f_index_category", categoryId));
        }
    }

    /***
     * 懒加载
     **/
    @Override
    protected void lazyLoad() {
        // Both flags must hold. isInitialized is set only in initViews, so a call made before the
        // views exist does nothing.
        if (isVisibleToUser && isInitialized) {
            // The position is set to 1 first and, when a list already exists, overwritten with the
            // last visible item. For example, after scrolling until item 9 is the last one shown,
            // the presenter ends up with 9.
            presenter.updatePosition(1);

            // A missing adapter means nothing has been loaded yet, so returning to an already
            // filled list never fetches it again.
            if (recyclerGoodsList.getAdapter() == null) {
                //数据初始化
                presenter.initData();
                // Sort setup runs only on this first-load path, between initData and the first
                // loadData; a refresh through onRefresh skips both.
                presenter.initOrderBy();
                //加载商品数据
                presenter.loadData(70002);
            }else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /***
     * 初始化
     **/
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give a two-column grid. findLastVisibleItemPosition counts items, not rows, so
        // with row 0 at the top and four full rows shown it returns 7.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003,8));

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // isInitialized must be set before this lazyLoad call, otherwise its guard fails and a
        // fragment that is already visible would not load.
        isInitialized = true;
        lazyLoad();
    }

    /***
     * P 层实例化
     **/
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its CategoryView. lazyLoad and onRefresh
        // dereference it, so this must run before either of them.
        presenter = new CategoryPresenter(this);
    }

    /***
     * activity 获取
     **/
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /***
     * RecyclerView 获取
     **/
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /***
     * 分类id
     **/
    @Override
    public String getCategoryId() {
        return categoryId;
    }

    /***
     * swipeToLoadLayout 布局
     **/
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /***
     * layoutManager 获取
     **/
    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public RelativeLayout getFloatBtnLayout() {
        // None of this fragment's bound views serves as a float control. This getter and the other
        // float getters return whatever the separate newsFragment instance holds.
        return newsFragment.getFloatBtnLayout();
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public LinearLayout getFloatToTopLayout() {
        return newsFragment.getFloatToTopLayout();
    }

    /***
     * 创建视图并绑定
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from super.onCreateView is bound before it is returned. initViews dereferences
        // the bound fields, so it only works after this bind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int state) {

    }

    /***
     * 页面加载失败时出现的 布局，展示 ErrorReload
     **/
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /***
     * 页面加载时 Loading 布局
     **/
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /***
     * 商品列表的 排序布局
     **/
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /***
     * 页面加载失败时 的点击 重新加载
     **/
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /***
     * 取自 今日上新 页面
     **/
    @Override
    public View getCutLineView() {
        return newsFragment.getCutLineView();
    }

    /***
     * 页面开始生命周期
     **/
    @Override
    protected void onVisible() {
        super.onVisible();
        // getClass().getSimpleName() names the runtime class; for category 5 this reports
        // IndexTodayCategoryFragment_cid=5.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
        StatService.onPageStart(activity.getApplicationContext(), PageNameUtil.getPageName("f_index_category", categoryId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /***
     * 初始化根布局
     **/
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the inflated
        // view is not added to it.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() is dereferenced directly, so instances must come from newInstance or
        // otherwise carry arguments.
        String cidStr = getArguments().getString("cid");
        // A null or empty cid leaves categoryId at its default; a cid of 12 makes it 12.
        if (!TextUtils.isEmpty(cidStr)) {
            categoryId = cidStr;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--cid-->" + categoryId);
    }

    /***
     * 下拉刷新
     **/
    @Override
    public void onRefresh() {
        // A refresh loads with 70001, while the first load in lazyLoad passes 70002, so the
        // presenter gets a different code for each path.
        presenter.loadData(70001);
    }

    /***
     * 解除视图绑定
     **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared only after super.onDestroyView() has run, and they are null from then
        // on.
        ButterKnife.unbind(this);
    }

    /***
     * 生命周期
     **/
    @Override
    public void onResume() {
        // This only delegates to BaseFragment; page statistics are reported from onVisible and
        // onInvisible instead.
        super.onResume();
    }

    /**
     * 生命周期
     **/
    @Override
    public void onPause() {
        super.onPause();
    }
}
