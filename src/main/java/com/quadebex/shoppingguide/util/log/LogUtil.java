/*
 * Writes the app's info and debug messages to the platform log, all under one shared tag.
 */
package com.quadebex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
