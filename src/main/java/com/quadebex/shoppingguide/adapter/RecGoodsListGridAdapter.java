package com.quadebex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;
import com.quadebex.shoppingguide.util.price.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-column goods grids: one cell a goods item (image, title, price, coupon, sales).
 */
public class RecGoodsListGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    public RecGoodsListGridAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public List<GoodsNormalBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCellVH(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodsCellVH) holder).bind(goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class GoodsCellVH extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView price;
        private final TextView coupon;
        private final TextView sales;

        GoodsCellVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_goods_grid_image);
            title = (TextView) itemView.findViewById(R.id.item_goods_grid_title);
            price = (TextView) itemView.findViewById(R.id.item_goods_grid_price);
            coupon = (TextView) itemView.findViewById(R.id.item_goods_grid_coupon);
            sales = (TextView) itemView.findViewById(R.id.item_goods_grid_sales);
        }

        void bind(GoodsNormalBean goods) {
            ImageLoader.load(context, goods.getImage(), image);
            title.setText(goods.getTitle());
            price.setText("¥" + PriceFormatter.format(goods.getPrice()));
            coupon.setText("券" + PriceFormatter.format(goods.getCoupon_value()));
            sales.setText("已售" + goods.getSell_num());
        }
    }
}
