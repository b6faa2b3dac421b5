/*
 * Shows the rush goods not yet started, one EveryRushGoodsVH row each with the countdown labelled
 * as time to the start; rows take no taps, and setData swaps the list and redraws all rows.
 */
package com.quadebex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.holder.EveryRushGoodsVH;
import com.quadebex.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * 限时抢即将开抢列表: 每行一件商品, 倒计时为距开始的时间 (countTime 秒).
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<EveryRushGoodsVH> {
    private final Context context;
    private List<HalfFareDataBean> dataList;

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // 倒计时每次 tick 都整表刷新: 固定的 id 让各行原地重绑而不是重建
        setHasStableIds(true);
    }

    public void setData(List<HalfFareDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public EveryRushGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout and holder as the on-sale list; only the prefix passed to bind differs.
        return new EveryRushGoodsVH(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(EveryRushGoodsVH holder, int position) {
        holder.bind(context, dataList.get(position), "距开始 ");
    }

    @Override
    public long getItemId(int position) {
        // Position as id, as in the on-sale list: rows keep their ids across full refreshes of the
        // same list.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
