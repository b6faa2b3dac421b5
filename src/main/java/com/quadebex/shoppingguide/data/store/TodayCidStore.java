package com.quadebex.shoppingguide.data.store;

import android.content.Context;

/**
 * The category id a push names, kept in SharedPreferences until the home tab opens its page.
 */
public class TodayCidStore {
    private static final String PREFS = "today_cid";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
