/*
 * Hosts one EveryRushFragment, created with the key "every_rush" and the banner extra, which may
 * be null.
 */
package com.quadebex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quadebex.shoppingguide.ui.fragment.every.EveryRushFragment;

/**
 * 每日半价-限时抢页面: 承载 EveryRushFragment; intent 的 "banner" 为顶部图片的地址 (可无).
 */
public class EveryRushActivity extends FragmentActivity {
    public static final String EXTRA_BANNER = "banner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the added
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EveryRushFragment.newInstance("every_rush", getIntent().getStringExtra(EXTRA_BANNER)))
                    .commit();
        }
    }
}
