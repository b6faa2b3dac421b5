/*
 * Shows the combined search page and hands its bound views to an AllSearchPresenterImpl through
 * the AllSearchView getters. initViews marks the fragment initialized and calls lazyLoad, which
 * asks the presenter to load data. On every start, and on each resume that follows a start, the
 * clipboard text is compared with a stored temp keyword. New non-empty text opens a dialog that
 * asks whether to search for it. Confirmed or typed keywords become a Goods_Search_Hot_New with
 * act 1, with name and describe both set to the keyword.
 */
package com.quadebex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quadebex.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.quadebex.shoppingguide.ui.fragment.view.AllSearchView;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.widget.CleanableEditText;
import com.quadebex.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.quadebex.shoppingguide.data.prefs.SearchHistoryStore;
import com.quadebex.shoppingguide.util.helper.ClipboardUtil;
import com.quadebex.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 综合（所有）搜索页面
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private SearchPresenter presenter;
    /**
     * True from onStart until onInvisible; onResume checks the clipboard only while it is true.
     */
    private boolean hasLoaded = false;

    public static AllSearchFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("category_tag", json);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onItemClick(int position) {

    }

    /*二次确认搜索*/
    private void showSearchConfirm(final String keyword) {
        // No dialog is shown without a host activity, because the builder needs one.
        if (activity == null) {
            return;
        }
        String before = "是否搜索“" + keyword + "”？";
        SpannableString spannableString = new SpannableString(before);
        // The span covers only the keyword, because the last two characters are the closing quote
        // and the question mark. For keyword abc the message is 10 characters long, so the span
        // runs from 10-2-3=5 to 8, which is the three letters inside the quotes.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFE53935")),
                before.length() - 2 - keyword.length(), before.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
        builder.setMessage(spannableString);
        builder.setPositiveButton("搜索", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog sends the keyword through confirmSearch, not search, and leaves the
                // edit box and the text view unchanged.
                Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                goods_search_hot.setAct(1);
                goods_search_hot.setName(keyword);
                goods_search_hot.setDescribe(keyword);
                if (presenter != null) {
                    presenter.confirmSearch(goods_search_hot);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 从剪贴板获取绑定关键字，再判断是否有修改
     * 若有，弹出搜索确认对话框，确认引导进行搜索
     */
    private void syncClipboardKeyword() {
        String tempkey = SearchHistoryStore.getTempKeyword(activity.getApplicationContext());//临时粘贴板
        String clipKeyword = ClipboardUtil.getClipboardText(activity);
        // Prompts only when the clipboard text differs from the stored temp keyword and is neither
        // null nor empty. The text is stored as soon as the dialog is shown, whether or not the
        // user confirms. So cancelling still keeps the same clipboard text from prompting again on
        // the next start or resume.
        if (!tempkey.equals(clipKeyword)) {
            if (clipKeyword != null && !clipKeyword.equals("")) {
                showSearchConfirm(clipKeyword);
                SearchHistoryStore.saveTempKeyword(activity.getApplicationContext(), clipKeyword);
            }
        }
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only when the base class marks it as started, which pairs this
        // call with onPageStart in onStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }

        hasLoaded = false;
    }

    @Override
    protected void lazyLoad() {
        // There is no once-only guard here, so each lazyLoad call made while both flags are set
        // loads the data again.
        if (isVisibleToUser && isInitialized) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing the host activity; the null check
                // covers a click that arrives after the views were unbound.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag must be set before calling lazyLoad, or the guard in lazyLoad would reject this
        // call.
        isInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = edtSearchKeyword.getText().toString().trim();
        }
        return keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View subView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class returns, so every bound id
        // must exist in that view.
        ButterKnife.bind(this, subView);
        return subView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks the clipboard before setting hasLoaded, so the onResume that follows checks
        // again. That second check compares against the temp keyword the first check may have just
        // saved.
        syncClipboardKeyword();
        hasLoaded = true;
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
        rootView = mInflate.inflate(R.layout.fragment_search_all, mContainer, false);
    }

    public void searchKeyword(String currentKeyword) {
        // Ignores null and empty input. Otherwise the keyword is written into both the edit box
        // and the text view, the caret moves to its end, and the presenter searches with act 1.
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
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null, so code that runs after this must not rely on
        // the view getters.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLoaded) {
            syncClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }
}
