/*
 * Horizontal bar that builds one equal-weight TextView per entry of ORDER_KEYS, labelled from
 * ORDER_NAMES at the same index and tagged with its key. The tag carries the key from a click into
 * select, which updates orderKey, recolours all options through showSelected and notifies the
 * listener. The first key is selected at start.
 */
package com.quadebex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;

/**
 * The order-by bar of a goods list: a row of sort options, one selected. A tap on another option
 * selects it and tells the listener its order key.
 */
public class GoodsListOrderByView extends LinearLayout {
    public static final String[] ORDER_KEYS = {"default", "sales", "price"};
    /**
     * Must match ORDER_KEYS in length and order, since both arrays are read with one index.
     */
    private static final String[] ORDER_NAMES = {"综合", "销量", "价格"};

    private String orderKey = ORDER_KEYS[0];
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDER_KEYS.length; i++) {
            final TextView option = new TextView(context);
            option.setText(ORDER_NAMES[i]);
            option.setTag(ORDER_KEYS[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, 16, 0, 16);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above is always a String key, so the cast holds.
                    select((String) v.getTag());
                }
            });
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelected();
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(String key) {
        // Tapping the option that is already selected does nothing, so the listener fires only on
        // a real change.
        if (key.equals(orderKey)) {
            return;
        }
        orderKey = key;
        showSelected();
        // With no listener set, the selection and colours still change.
        if (listener != null) {
            listener.onOrderChange(key);
        }
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView option = (TextView) getChildAt(i);
            // Compares each child's tag with orderKey, so every child must be a TextView tagged
            // with a key.
            option.setTextColor(getResources().getColor(option.getTag().equals(orderKey)
                    ? R.color.color_order_selected : R.color.color_order_normal));
        }
    }

    public interface OnOrderChangeListener {
        void onOrderChange(String orderKey);
    }
}
