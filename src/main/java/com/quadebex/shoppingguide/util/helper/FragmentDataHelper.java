package com.quadebex.shoppingguide.util.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the links of the screens.
 */
public class FragmentDataHelper {
    /** A web page. */
    public static final int CODE_WEB = 30000;

    /**
     * Starts a view of the URL; code tells what the link is (30000 a web page).
     */
    public static void openUrl(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
