/* Plain stand-in for the xckj stat SDK (not served by a registry): page reports only go to the log. */
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    public static void onPageStart(String pageName) {
        Log.d("StatAgent", "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "onPageEnd");
    }
}
