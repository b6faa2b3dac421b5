/*
 * Converts between dp and px using the display density, rounding by adding 0.5 before truncating.
 * For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.quadebex.shoppingguide.util.common;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DisplayUtil {
    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }
}
