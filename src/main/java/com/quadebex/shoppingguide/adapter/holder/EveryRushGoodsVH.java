/*
 * Holds and fills one rush-goods row for both the on-sale and the not-yet-started lists. The four
 * views are looked up once when the holder is made, and bind writes image, title, price and a
 * prefixed countdown from a HalfFareDataBean or a subclass such as EveryRushGoodsBean.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.HalfFareDataBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;
import com.quadebex.shoppingguide.util.price.PriceFormatter;
import com.quadebex.shoppingguide.util.price.TimeUtil;

/**
 * 限时抢商品行 (item_every_rush_goods): 图片, 标题, 价格, 倒计时.
 */
public class EveryRushGoodsVH extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView title;
    private final TextView price;
    private final TextView countTime;

    /**
     * findViewById runs once per holder, not on each bind; both adapters inflate
     * item_every_rush_goods, which must contain these ids.
     */
    public EveryRushGoodsVH(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.item_every_rush_image);
        title = (TextView) itemView.findViewById(R.id.item_every_rush_title);
        price = (TextView) itemView.findViewById(R.id.item_every_rush_price);
        countTime = (TextView) itemView.findViewById(R.id.item_every_rush_count_time);
    }

    /**
     * @param countPrefix 倒计时前的文字, e.g. "距结束 "
     */
    public void bind(Context context, HalfFareDataBean goods, String countPrefix) {
        ImageLoader.load(context, goods.getImage(), image);
        title.setText(goods.getTitle());
        price.setText("¥" + PriceFormatter.format(goods.getPrice()));
        // countTime is whatever was last set on the bean through setCountTime; only a rebind
        // redraws this text.
        countTime.setText(countPrefix + TimeUtil.formatCountTime(goods.getCountTime()));
    }
}
