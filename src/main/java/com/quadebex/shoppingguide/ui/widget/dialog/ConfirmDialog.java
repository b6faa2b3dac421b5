/*
 * AlertDialog with a message, a positive button and a negative button, put together by the nested
 * builder. The setters store the message, button texts and listeners, and create copies them onto
 * a new dialog. The builder does not show the dialog; the caller calls show on the result.
 */
package com.quadebex.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：一段提示文字，确定和取消两个按钮
 */
public class ConfirmDialog extends AlertDialog {
    /**
     * Protected, so code outside the package and subclasses gets its dialogs from the builder.
     */
    protected ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * 确认对话框的构建器
     */
    public static class ConfirmDialogBuilder {
        private final Activity activity;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each setter returns the builder so that calls can be chained.
         */
        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Dialog create() {
            // Each call to create builds a fresh dialog from the stored values, so one builder can
            // produce several dialogs.
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }
}
