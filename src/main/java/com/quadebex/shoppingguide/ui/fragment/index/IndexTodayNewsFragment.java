/*
 * Runs the index tab page. findViews inflates fragment_index_today and stores the pager, the
 * deploy pop and the float button views in static fields, so the static methods and getters can
 * reach them without an instance. onCreateView then binds the @Bind fields. initViews adds a tab
 * strip, asks the static presenter to build the classify data, pager, title and float ad, and
 * wires the clicks. The deploy button opens or closes a category grid through toggleDeployPop,
 * with popState tracking which is showing, and picking a grid item moves the pager. onDestroyView
 * unbinds and nulls the static views, and onDestroy drops the presenter.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.data.store.TodayCidStore;
import com.quadebex.shoppingguide.model.db.Today_Classify;
import com.quadebex.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.quadebex.shoppingguide.ui.activity.IndexActivity;
import com.quadebex.shoppingguide.ui.fragment.view.IndexTabView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.DragFloatView;
import com.quadebex.shoppingguide.ui.widget.HackyViewPager;
import com.quadebex.shoppingguide.ui.widget.XWebView;
import com.quadebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quadebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.List;

/**
 * 描述：首页主Fragment
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTabView {
    
    /**
     * Recomputed on every applyPushedPage call and cleared in onDestroyView. It is true only when
     * that call found both a created view and IndexActivity.isFromPush set.
     */
    public static boolean pushPending = false;
    
    /**
     * Looked up inside the custom tab layout that initViews inflates, so it is null before
     * initViews runs.
     */
    private CustomTabLayout tabLayout;
	/**
	 * Static and reassigned in every findViews, so it points at the pager of the most recently
	 * created view; cleared in onDestroyView.
	 */
	public static HackyViewPager pager;

    /**
     * Static and overwritten by every initPresenter, cleared in onDestroy; refreshData and
     * resetData act on whichever presenter was created last.
     */
    private static IndexTodayPresenter presenter;

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    /**
     * These static views are assigned in findViews and are null until then and after
     * onDestroyView. The static methods and getters below depend on them.
     */
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static TextView chosenTypeText;
    private static View popCloseView;
    private static LinearLayout todayPopLayout;
    private static Animation deployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLineView;
    /**
     * 0 means the pop is closed and 1 means it is open. toggleDeployPop sets it, initViews resets
     * it to 0, and the deploy button reads it to choose between opening and closing.
     */
    private static int popState;
    private static LinearLayout titleTodayNewLayout;

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        // The listener is only called when one has been set; otherwise a visibility change is
        // silently ignored.
        if(visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);

       if (logLifecycle) LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }

    /**
     * 选择跳转页面，推送进入使用
     */
    public static void applyPushedPage() {

        // If the views are not created yet or no push is pending, the whole method does nothing.
        pushPending = todayPopLayout != null && IndexActivity.isFromPush;

        if(pushPending) {
            // Any open category pop is closed first, so the jump is not hidden behind the pop.
            toggleDeployPop(false);

            int currentPage;
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            if(todayClassifyList != null && todayClassifyList.size() > 0) {
                LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
                currentPage = 0;
                String currentCid = TodayCidStore.getCid(activity.getApplicationContext());
                // The loop never breaks, so the last matching cid wins, and list index i maps to
                // page i + 1. For example, cids [x, y, z] with y stored give page 2, while no
                // match or an empty list gives page 0.
                for(int i = 0; i < todayClassifyList.size(); i ++) {
                    if(todayClassifyList.get(i).getCid().equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            } else {
                currentPage = 0;
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
			// Clearing the flag before the jump stops a later call from repeating the jump.
			IndexActivity.isFromPush=false;
            pager.setCurrentItem(currentPage, true);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

        // The layout is inflated with attachToRoot false, so it must be added to tab explicitly
        // before CustomTabLayout can be found inside it.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new,tab,false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // These calls need presenter to be set by initPresenter, and the views to be set by
        // findViews and ButterKnife.bind; otherwise they throw on null.
        presenter.initClassifyData();
        presenter.initViewPager();
        presenter.initTitle();
        presenter.loadFloatAd();

        linearTitleTodayRec.setOnClickListener(this);
        // The pop always starts out closed each time the views are rebuilt.
        popState = 0;

        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        // deploy btn
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Assigning deployAnim here guarantees it is non-null before toggleDeployPop calls
                // deployAnim.reset().
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnim);
                
                if(popState == 0) {
                    // The grid is refilled and its item listener bound again every time the pop
                    // opens.
                    bindDeployItemClick();
                    toggleDeployPop(true);
                } else if(popState == 1) {
                    toggleDeployPop(false);
					pager.setFocusable(false);
                }
            }
        });
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        web_wg_index_effects.setWebChromeClient(new IndexTodayWebChromeClient(this));

    }

    @Override
    public void initPresenter() {
        // Overwrites the static presenter, so the static methods from then on act on this
        // fragment's presenter.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, refreshData and resetData throw until initPresenter runs again.
        presenter = null;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every findViews call overwrites the static views, so they always refer to the most
        // recently created fragment view.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        pager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The @Bind fields stay null until this call has run on the root view returned by the
        // superclass.
        ButterKnife.bind(this, rootView);
        
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        ButterKnife.unbind(this);
        // Resets the stored cid to "-1". A later applyPushedPage then lands on page 0 unless some
        // classify has that cid.
        TodayCidStore.saveCid(activity.getApplicationContext(), "-1");
        pushPending = false;
        pager = null;
        // With the static views nulled, applyPushedPage does nothing. handleBackKey, however,
        // would throw because it reads todayPopLayout without a null check.
        todayPopLayout = null;
        deployImage = null;
        deployGrid = null;
        chosenTypeText = null;
        popCloseView = null;
        currentNumText = null;
        totalNumText = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        floatBtnLayout = null;
        titleTodayNewLayout = null;
        cutLineView = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }
    
    public static IndexTodayNewsFragment newInstance(String tag){
        Bundle args = new Bundle();
        // The tag is stored in the arguments under the key "tag".
        args.putString("tag", tag);
        
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *      do something when back btn is pressed
     */
    public static boolean  handleBackKey(int keyCode, KeyEvent event) {

        // handled starts out true, so every key other than back is reported as handled. Back is
        // reported as handled only when the pop is showing, in which case the pop is closed.
        boolean handled = true;
        
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            
            if(todayPopLayout.isShown()) {
                toggleDeployPop(false);
				
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     *      set item selected listener
     */
    private void bindDeployItemClick() {

        // The presenter fills the grid before the listener is attached.
        presenter.initDeployGrid();

        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, with no + 1 offset as in
                // applyPushedPage. The float button layout is hidden after a choice.
                selectPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    private void selectPage(int position) {
        toggleDeployPop(false);
		
        pager.setCurrentItem(position, true);
		
    }

    private void openSearch() {
        g.a(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        // The pop is closed before the presenter starts the search, so it is not left open behind
        // the search page.
        presenter.toSearch();
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is handled here; clicks from other views fall through and are
        // ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }


    /**
     * Opening restarts the 0–180 rotation and shows the pop, the grid animation and the
     * chosen-type text. Closing plays the reverse animations and hides the pop only after they
     * end. Both branches call deployAnim.reset(), so deployAnim must already have been set by the
     * deploy click handler.
     */
    private static void toggleDeployPop(boolean showPop) {
        
        if(showPop) {
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnim);

            todayPopLayout.setVisibility(View.VISIBLE);
            
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            
            chosenTypeText.setVisibility(View.VISIBLE);
            
            popState = 1;
            
        } else {
            // Closing acts only while the pop is on screen. When the pop is already hidden,
            // popState and the views stay as they are.
            if(todayPopLayout.isShown()) {

                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnim);
                
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);
                
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The layout stays visible until the grid's dismiss animation ends and is then set
                // to GONE. The chosen-type text disappears as soon as the animation starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);

                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // popState changes immediately, before the animation finishes. A deploy press
                // during the dismiss animation therefore takes the opening branch.
                popState = 0;
            }
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return pager;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * The static getters return null until findViews has run and after onDestroyView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }
    
    public static TextView getCurrentNumText() {
        return currentNumText;
    }
    
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    public static void refreshData() {
        // Throws if presenter is null, that is, before initPresenter or after onDestroy.
        presenter.initViewPager();
    }

    public static void resetData() {
        // Reloads the classify data, rebuilds the pager and then resets the page, all on the most
        // recently created presenter.
        presenter.initClassifyData();
        presenter.initViewPager();
        presenter.resetPage();
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Read only by onVisible and onInvisible, which skip it when it is null.
     */
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visible);
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }
}
