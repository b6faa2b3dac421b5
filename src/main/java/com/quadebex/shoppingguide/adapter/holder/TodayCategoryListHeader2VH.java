/*
 * Holds the sort-order header of a category goods list. The constructor finds the
 * GoodsListOrderByView in the item layout and exposes it as a public field for callers, and
 * showOrderView makes it visible.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日分类商品列表排序头部ViewHolder
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Context context;

    public GoodsListOrderByView orderView;
    private Activity activity;

    public TodayCategoryListHeader2VH(View itemView,Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context=activity.getApplicationContext();
        this.activity = activity;
        // Found by id directly, since this class declares no @Bind fields for ButterKnife.bind to
        // fill.
        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView(){
        orderView.setVisibility(View.VISIBLE);
    }

}
