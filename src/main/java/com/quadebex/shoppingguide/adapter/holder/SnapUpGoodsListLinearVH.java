/*
 * Displays one goods item in a linear list. The constructor binds the annotated fields to views in
 * the item layout through ButterKnife and keeps a Context for image loading. bindGoods then copies
 * a GoodsNormalBean's image, title, coupon value, sales count and price into those views. The NEW
 * flag and coupon background are set on both branches, so a reused holder keeps nothing from the
 * item it showed before.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;
import com.quadebex.shoppingguide.util.price.PriceFormatter;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;//商品图片
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;//券额
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;//NEW
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;//商品标题
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;//价格
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;//销量
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;//优惠券背景容器

    /**
     * Passed in by the caller rather than taken from itemView; it is used as the context for
     * ImageLoader.
     */
    private Context context;

    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Must run before bindGoods, which reads the @Bind fields that this call fills.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindGoods(GoodsNormalBean mGoodsNormalBean, final int position) {
//加载图片
        ImageLoader.load(context, mGoodsNormalBean.getImage(), item_snap_recycler_image_goods_pic);
//新品标识及券背景
        if (mGoodsNormalBean.getIs_new() == 0) {
            // An is_new value of exactly 0 shows the NEW flag and uses
            // shape_gradient_goods_item_bac_coupon1. Any other value, such as 1, hides the flag
            // with GONE, so it takes no space, and uses the other gradient.
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
//商品标题
        item_snap_recycler_tv_goods_name.setText(mGoodsNormalBean.getTitle());
//优惠券
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(mGoodsNormalBean.getCoupon_value()));
//销量
        item_snap_recycler_tv_sale_num.setText(mGoodsNormalBean.getSell_num());
//价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(mGoodsNormalBean.getPrice()));
    }

}
