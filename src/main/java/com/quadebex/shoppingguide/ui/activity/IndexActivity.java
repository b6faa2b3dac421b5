package com.quadebex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.quadebex.shoppingguide.data.store.TodayCidStore;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：hosts the today tab. A push opens it with the extras "isFromPush" and "cid" (the category
 * the today tab then opens).
 */
public class IndexActivity extends FragmentActivity {
    /** Whether a push opened the app; the today tab clears it once it has opened the pushed page. */
    public static boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        if (isFromPush) {
            TodayCidStore.saveCid(getApplicationContext(), getIntent().getStringExtra("cid"));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, IndexTodayNewsFragment.newInstance("tab_today"))
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return IndexTodayNewsFragment.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
