/*
 * Reads the first clipboard item as trimmed text, or "" when there is no clip or the clip has no
 * items.
 */
package com.quadebex.shoppingguide.util.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtil {
    /** 剪贴板上的文字（去掉首尾空白），没有时为 "" */
    public static String getClipboardText(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns non-text items such as URIs or intents into text, and any further
        // items are ignored.
        return clip.getItemAt(0).coerceToText(activity).toString().trim();
    }
}
