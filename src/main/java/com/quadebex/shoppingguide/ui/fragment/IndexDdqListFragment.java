package com.quadebex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.presenter.fpresenter.DdqListPresenter;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DdqListPresenterApi;
import com.quadebex.shoppingguide.ui.fragment.contract.DdqListView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadebex.shoppingguide.util.SpaceItemDecoration;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 主页 - 抢购轮次 商品列表
 */
public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DdqListView {
    /** 页面状态标记：onPause() 中置 1，onResume() 中置 0 */
    public static int pageResumed = 0;

    /**
     * These fields stay package-private because IndexDdqListFragment$$ViewBinder assigns them
     * directly. Each name and id must match the strings used there.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;

    private DdqListPresenterApi presenter; //P 层

    /**
     * This starts as an empty bean so getRushBuyRound has something to return before findViews
     * runs. findViews then replaces it with the stored argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();//当前轮次

    private int pageIndex = 0;

    /**
     * 创建实例
     * @param rushBuyRound 当前轮次
     * @return  实例
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        // The key "rushBuyRound" must match the key read in findViews.
        args.putSerializable("rushBuyRound",rushBuyRound);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 页面结束生命周期
     **/
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // StatAgent.onPageEnd is reported only while isPageStarted is set, while onVisible reports
        // every time.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    /***
     * 懒加载
     **/
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->"+isVisibleToUser);
        // Nothing happens while the fragment is hidden or before initViews has set isInitialized.
        // This guarantees recyclerGoodsList and layoutManager exist below.
        if (isVisibleToUser && isInitialized) {

            // The position is reset to 1 on every visible load. When an adapter already exists, it
            // is then overwritten with layoutManager.findLastVisibleItemPosition().
            presenter.updatePosition(1);

            //适配器为 null ，则表明尚未加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                // The first load also needs a host activity. Without one nothing is fetched, the
                // adapter stays null, and the next visible lazyLoad tries again.
                if (activity != null) {
                    presenter.initData();
                    // The first load passes 70004, while onRefresh passes 70001.
                    presenter.loadData(70004);
                }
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
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LINEAR,0));

        // isInitialized must be set before this lazyLoad call, or the call returns without
        // loading. The call covers a fragment that is already visible when its views are built.
        // The refresh listener is attached only afterwards.
        isInitialized = true;
        lazyLoad();

        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /***
     * P 层实例化
     **/
    @Override
    public void initPresenter() {
        // The presenter is created only here. lazyLoad and onRefresh call it without a null check.
        presenter = new DdqListPresenter(this);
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
     * 当前轮次
     **/
    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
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
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /***
     * 无数据时展示 布局
     **/
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This list has no float set and returns null, so callers must accept null from all its
     * getters.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    /*** 创建视图并绑定 **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this runs, and again after onDestroyView() calls ButterKnife.unbind.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int state) {

    }

    /*** 生命周期 **/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return null;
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
     * 页面加载失败时 的点击 重新加载
     **/
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /***
     * 页面开始生命周期
     **/
    @Override
    protected void onVisible() {
        super.onVisible();
        // The name is the class name plus the round's getRound_show value, such as
        // "IndexDdqListFragment_" followed by that value, so each round is counted as its own
        // page.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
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
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // This replaces the default bean with the argument stored under "rushBuyRound". If no such
        // argument exists, getSerializable yields null.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    /***
     * 下拉刷新
     **/
    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with 70001, not the 70004 used for the first load.
        presenter.loadData(70001);
    }

    /*** 解除视图绑定 **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared only after super.onDestroyView() has run.
        ButterKnife.unbind(this);
    }

    /*** 生命周期 **/
    @Override
    public void onResume() {
        super.onResume();
        // pageResumed is static, so every instance shares it, and whichever instance last ran onResume()
        // or onPause() decides its value.
        pageResumed = 0;
    }

    /*** 生命周期 **/
    @Override
    public void onPause() {
        super.onPause();
        // This counterpart to onResume() sets the shared static flag to 1.
        pageResumed = 1;
    }
}
