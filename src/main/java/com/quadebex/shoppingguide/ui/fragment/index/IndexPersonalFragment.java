/*
 * Shows the personal tab of the home screen and lets a presenter drive it. findViews inflates the
 * layout, onCreateView binds the annotated fields to it, and initViews attaches click listeners
 * and then tries a first load. lazyLoad proceeds only when the page is both visible and
 * initialized; it then prepares FragmentDataHelper and asks the presenter to load data. Taps are
 * turned into presenter calls by view id, and the presenter reaches the views back through the
 * PersonalView getters. Becoming visible or invisible reports page start and end to Baidu's
 * StatService.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.quadebex.shoppingguide.ui.fragment.view.PersonalView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.util.helper.FragmentDataHelper;

/**
 * @desc 功能描述:首页个人页面
 */
public class IndexPersonalFragment extends BaseFragment implements
        View.OnClickListener, PersonalView {

    /**
     * Every annotated field below is filled by ButterKnife.bind in onCreateView and nulled in
     * onDestroyView, so it is null outside that span.
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo; // 顶部 Logo 图片
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * The field name differs from its id, linear_download_status; the binder keeps that pairing.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;


    /**
     * Set only in initPresenter and never cleared, so it outlives the bound views.
     */
    private PersonalPresenter presenter;

    /**
     * 获取 Fragment
     *
     * @param tag 标记
     * @return Fragment
     */
    public static IndexPersonalFragment newInstance(String tag) {

        // The tag is stored in the arguments bundle under the key "tag", which the platform keeps
        // when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);

        IndexPersonalFragment fragmentIndexPersonal = new IndexPersonalFragment();
        fragmentIndexPersonal.setArguments(bundle);

        return fragmentIndexPersonal;
    }

    /**
     * 返回键事件拦截, 返回 false 则拦截, 否则执行系统操作
     *
     * @param keyCode 键值
     * @param event   事件
     * @return true/false
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code is compared and event is not consulted. For example, KEYCODE_BACK
        // gives false and any other code gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only while the base class's isPageStarted flag is set. It uses the
        // same page name string as onVisible so the statistics service can pair the two calls.
        if (isPageStarted) {
            StatService.onPageEnd(context.getApplicationContext(), "\u6211\u7684\u9875\u9762");
        }
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout params, and the base class owns
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initViews() {
        // Every row given this listener has its own case in onClick. The image and text views
        // receive no listener.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // isInitialized must be set before lazyLoad is called, or lazyLoad returns at once. The call
        // here covers a page that became visible before its views were ready.
        isInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onClick both dereference presenter, so this must have run before either.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // 仅在可见且视图已准备好时加载
        if (!isVisibleToUser || !isInitialized) {
            return;
        }
        // The helper is prepared with the context before initData on every call that passes the
        // guard above.
        FragmentDataHelper.prepare(context);
        presenter.initData();
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of this view
        // method get null in that window.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows super and searches the view it returns. Until this line the annotated
        // fields are still null, so nothing in super that touches them would work.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // 页面跳转使用页面编号, 订单相关页面使用 30001-30004
        switch (v.getId()) {
            // General pages use toPage with 20005 to 20008, and the trade rows use toTradePage.
            // For example, tapping linear_to_mycar sends 30001 and linear_to_myorder sends 30002.
            case R.id.linear_personal_foot:
                presenter.toPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.toPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.toPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.toPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.toTradePage(30004);
                break;
            // Ids without a case are ignored.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the getters below return null, so a presenter callback arriving after the
        // view is destroyed gets null views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A start event is sent on every transition to visible, unlike the guarded end event in
        // onInvisible.
        StatService.onPageStart(context.getApplicationContext(), "\u6211\u7684\u9875\u9762");
    }

    @Override
    public ImageView getTopLogoView() {
        // These getters hand out the bound views directly. They are valid only between bind in
        // onCreateView and unbind in onDestroyView.
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        // Returns the row layout holding the pro version name, not its text view.
        return linearVersionNamePro;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        // Returns the layout bound from linear_download_status, while
        // getAppUpdateDownloadStatusView returns the text inside it.
        return linearDownloadStatusPro;
    }
}
