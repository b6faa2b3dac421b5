/*
 * Shows a rush round's goods in a vertical list, one SnapUpGoodsListLinearVH row each;
 * setGoodsList replaces the list and redraws it.
 */
package com.quadebex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.quadebex.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购轮次 商品列表：一行一个商品（SnapUpGoodsListLinearVH）
 */
public class RecSnapUpGoodsListAdapter extends RecyclerView.Adapter<SnapUpGoodsListLinearVH> {
    private final Context context;
    /**
     * Empty until setGoodsList, so getItemCount is 0 before the first load.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    public RecSnapUpGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public SnapUpGoodsListLinearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is given the context when it is made, since it has no adapter to read one
        // from.
        return new SnapUpGoodsListLinearVH(LayoutInflater.from(context)
                .inflate(R.layout.item_snap_goods_list_linear, parent, false), context);
    }

    @Override
    public void onBindViewHolder(SnapUpGoodsListLinearVH holder, int position) {
        holder.bindGoods(goodsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
