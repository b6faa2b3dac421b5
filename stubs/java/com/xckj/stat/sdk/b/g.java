/* Plain stand-in for the xckj stat SDK (not served by a registry): a click event only goes to the log. */
package com.xckj.stat.sdk.b;

import android.app.Activity;
import android.util.Log;

public class g {
    public static void a(Activity activity, String eventId, String label) {
        Log.d("StatAgent", "event " + eventId + " " + label);
    }
}
