package com.quadebex.shoppingguide.util.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens the links of the screens.
 */
public class FragmentDataHelper {
    /** A web page. */
    public static final int CODE_WEB = 30000;

    /** The installed app's version name, read by prepare. */
    public static String versionName = "";

    /**
     * Starts a view of the URL; code tells what the link is (30000 a web page).
     */
    public static void openUrl(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Readies the data the personal page shows: reads the installed app's version name.
     */
    public static void prepare(Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }
}
