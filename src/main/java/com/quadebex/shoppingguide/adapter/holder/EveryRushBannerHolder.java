/*
 * Builds carousel pages for EveryRushBannerBean items. createView inflates the page and keeps a
 * reference to its ImageView. For each position, UpdateUI loads the bean's url into that view and
 * binds a tap handler, which passes the view and position to the listener set through
 * setClickListener.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.EveryRushBannerBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 每日疯抢轮播图
 */
public class EveryRushBannerHolder implements Holder<EveryRushBannerBean> {

    private ImageView imageView;
    private View itemView;
    private EveryRushBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_every_rush_banner);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, EveryRushBannerBean data) {
        // The listener must be set before any tap, because the handler calls it directly.
        // Rebinding swaps in a handler that captures the newest position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v,position);
            }
        });
        // Here getUrl supplies the address of the image to load, not a link target.
        ImageLoader.load(context, data.getUrl(), imageView);
    }

    public void setClickListener(EveryRushBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EveryRushBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
