/*
 * Shows the rush goods still on sale, one EveryRushGoodsVH row each, with the countdown labelled
 * as time to the end. A tap on a row reports its view and current position to the listener set by
 * setOnItemClickListener; setGoodsList swaps the list and redraws all rows.
 */
package com.quadebex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.holder.EveryRushGoodsVH;
import com.quadebex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 限时抢进行中列表: 每行一件商品, 倒计时为距结束的时间 (countTime 秒); 点击行交给 OnItemClickListener.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<EveryRushGoodsVH> {
    private final Context context;
    private List<EveryRushGoodsBean> goodsList;
    /**
     * The click handler made in onCreateViewHolder calls it without a null check, so it must be
     * set before rows can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * @param fragment 列表所在的页面
     */
    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // 倒计时每次 tick 都整表刷新: 固定的 id 让各行原地重绑而不是重建
        setHasStableIds(true);
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public EveryRushGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final EveryRushGoodsVH holder = new EveryRushGoodsVH(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at tap time, so a holder reused for another row
                // reports the row it shows now, not the one it was created for.
                onItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(EveryRushGoodsVH holder, int position) {
        // EveryRushGoodsBean extends HalfFareDataBean, so the shared holder takes it and shows its
        // countTime after the prefix.
        holder.bind(context, goodsList.get(position), "距结束 ");
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: it stays the same across full refreshes, but it follows
        // positions, not goods, when the list itself changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
