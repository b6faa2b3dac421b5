package com.quadebex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.data.store.TodayCidStore;
import com.quadebex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：the five tabs (today, rush rounds, nine-nine, editor-say, personal), one shown at a time.
 * A push opens it with the extras "isFromPush" and "cid" (the category the today tab then opens).
 */
public class IndexActivity extends FragmentActivity {
    public static final int TAB_TODAY = 0, TAB_DDQ = 1, TAB_NINE = 2, TAB_EDITOR = 3, TAB_PERSONAL = 4;

    private static final String CURRENT_TAB = "currentTab";
    private static final String TAB_TAG = "tab";

    /** Whether a push opened the app; the today tab clears it once it has opened the pushed page. */
    public static boolean isFromPush;

    private final Fragment[] tabs = new Fragment[5];
    private int currentTab = -1;
    private LinearLayout headerLayout;
    private ViewGroup tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        if (isFromPush) {
            TodayCidStore.saveCid(getApplicationContext(), getIntent().getStringExtra("cid"));
        }
        headerLayout = (LinearLayout) findViewById(R.id.linear_index_header);
        tabBar = (ViewGroup) findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int tab = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        if (savedInstanceState == null) {
            showTab(TAB_TODAY);
            return;
        }
        // the tabs restored with the activity are found again by their tags
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
        }
        showTab(savedInstanceState.getInt(CURRENT_TAB));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_TAB, currentTab);
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_TODAY:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case TAB_DDQ:
                return IndexDdqFragment.newInstance("tab_ddq");
            case TAB_NINE:
                return new IndexNineNineFragment();
            case TAB_EDITOR:
                return IndexEditorSayFragment.newInstance("tab_editor_say", headerLayout,
                        (TextView) findViewById(R.id.tv_index_header_title));
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    /** Shows one tab's fragment and hides the shown one, telling both of their visibility. */
    public void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
            tabs[currentTab].setUserVisibleHint(false);
        }
        if (tabs[tab] == null) {
            tabs[tab] = createTab(tab);
            transaction.add(R.id.frame_index_content, tabs[tab], TAB_TAG + tab);
        } else {
            transaction.show(tabs[tab]);
            tabs[tab].setUserVisibleHint(true);
        }
        transaction.commit();
        currentTab = tab;
        headerLayout.setVisibility(tab == TAB_EDITOR ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(i == tab
                    ? R.color.color_order_selected : R.color.color_order_normal));
        }
    }

    /**
     * The back key goes to the shown tab's handler, each with its own convention; when the tab
     * does not take it, the app is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean taken;
        switch (currentTab) {
            case TAB_TODAY:
                // true: the open category grid was closed
                taken = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                // false for the back key: left to the activity
                taken = IndexDdqFragment.shouldHandleBack(keyCode, event);
                break;
            case TAB_EDITOR:
                // true: the page went back in its history
                taken = IndexEditorSayFragment.dispatchKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                // false for the back key: left to the activity
                taken = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                taken = false;
        }
        if (!taken) {
            finish();
        }
        return true;
    }
}
