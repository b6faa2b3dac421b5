/*
 * Hides the soft keyboard of the window that holds a given view, by passing that view's window
 * token and the caller's flags to the system input method service.
 */
package com.quadebex.shoppingguide.util.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {
    /** 收起 view 所在窗口的软键盘，flags 同 InputMethodManager.hideSoftInputFromWindow */
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
