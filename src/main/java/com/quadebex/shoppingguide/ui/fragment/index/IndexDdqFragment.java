/*
 * Hosts the rush-buy rounds page: a view pager of round pages fed by DdqFragmentAdapter, a tab
 * strip bound to that pager, and a presenter asked to load the data. initViews sets the title,
 * installs an empty adapter and starts the presenter's load. The static updateRounds then swaps in
 * rounds and tabs together. The pager, adapter, tab container and tab layout are static so the
 * static methods can reach them. onDestroyView nulls them, after which updateRounds does nothing.
 * Page visibility starts and ends a statistics session.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.DdqFragmentAdapter;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.DdqView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.HackyViewPager;
import com.quadebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quadebex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqView {

    /**
     * Tab entries in page order. onPageSelected reads the title at the selected position, so this
     * list needs an entry for every page.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();
    static FrameLayout tabContainer;
    static DdqFragmentAdapter adapter;
    static HackyViewPager viewPager;
    static CustomTabLayout tabLayout;
    private DdqPresenter presenter;
    private String titleText = "Title";
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs tabContainer and viewPager from findViews, or it throws a NullPointerException. Each
     * call looks up the tab layout again and binds it to the pager with the given entries.
     */
    public static void setTabItems(List<TabEntity> mItems) {
        tabItems = mItems;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, mItems);
    }

    /**
     * Does nothing until initViews has built the adapter, nor after the view is destroyed. Rounds
     * and tabs are set together so pages and tabs stay in step.
     */
    public static void updateRounds(List<RushBuyRoundBean> roundBeens, List<TabEntity> mItems) {
        if (adapter != null) {
            adapter.setData(roundBeens);
            setTabItems(mItems);
        }
    }

    /**
     * Returns false only for the back key code and true for every other key; event is not read.
     */
    public static boolean shouldHandleBack(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return true;
        }
        return false;
    }

    public static IndexDdqFragment newInstance(String tagString) {
        Bundle args = new Bundle();
        args.putString("tag", tagString);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts a statistics session under this page name; onInvisible ends the same name.
        StatService.onPageStart(activity.getApplicationContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The session is ended only when isPageStarted is set, so no end is sent without a
        // matching start.
        if (isPageStarted) {
            StatService.onPageEnd(activity.getApplicationContext(), "咚咚抢");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        titleText = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(titleText);
        // The adapter starts with no rounds; pages appear once updateRounds supplies them.
        ArrayList<RushBuyRoundBean> pages = new ArrayList<>();
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);

        presenter.loadData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Passes the selected position and its tab title to the presenter. It throws
                // IndexOutOfBoundsException if tabItems has fewer entries than the pager has
                // pages.
                presenter.onPageSelected(position, tabItems.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void initPresenter() {
        // initViews and page selection both call this presenter, so it must exist before they
        // run.
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewPager and tabContainer are static and are read later by initViews, setTabItems and
        // getTabContainer.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the statics drops the destroyed views, and updateRounds skips until initViews
        // runs again.
        ButterKnife.unbind(this);
        tabContainer = null;
        adapter = null;
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }
}
