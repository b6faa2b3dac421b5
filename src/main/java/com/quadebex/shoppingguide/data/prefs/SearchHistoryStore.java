/*
 * Keeps the search history and the last clipboard keyword in one private SharedPreferences file.
 * The history is a JSON array string under one key: getHistory parses it with Gson, saveHistory
 * reads it, moves the keyword to the front and writes it back, and clearHistory removes the key.
 * Every method reopens the preferences through prefs.
 */
package com.quadebex.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索记录（SharedPreferences）：搜索历史（最新在前、不重复）和上次从剪贴板取到的关键字
 */
public class SearchHistoryStore {
    private static final String PREFS_NAME = "search_history";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_TEMP_KEYWORD = "temp_keyword";

    /** 上次从剪贴板取到的关键字，没有时为 "" */
    public static String getTempKeyword(Context context) {
        return prefs(context).getString(KEY_TEMP_KEYWORD, "");
    }

    public static void saveTempKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_TEMP_KEYWORD, keyword).apply();
    }

    /** 搜索历史，最新的在前 */
    public static List<String> getHistory(Context context) {
        // An absent key parses as "[]", an empty list; Gson builds an ArrayList for a List type,
        // so saveHistory can edit the result.
        return new Gson().fromJson(prefs(context).getString(KEY_HISTORY, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
    }

    /** 把关键字放到历史最前面（已有的先移除） */
    public static void saveHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Drops the earlier copy so the keyword appears once. Example: ["a","b","c"] with "b"
        // gives ["b","a","c"]; a new "d" gives ["d","a","b","c"].
        history.remove(keyword);
        history.add(0, keyword);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getHistory already sees the new list.
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        // With the key gone, getHistory falls back to "[]" and returns an empty list.
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
