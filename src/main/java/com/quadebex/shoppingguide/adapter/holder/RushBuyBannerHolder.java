/*
 * Supplies carousel pages backed by RushBuyBannerBean. createView inflates the page layout once
 * and caches its ImageView. UpdateUI, which needs that cache, loads the bean's url into the view
 * and forwards taps with the page position to the listener given through setClickListener.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.RushBuyBannerBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 抢购轮播图
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private ImageView imageView;
    private View itemView;
    private RushBuyBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_ddq_banner);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        // Each call to UpdateUI installs a fresh handler bound to its own position, replacing the
        // earlier one. A listener has to be set before the user taps.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v, position);
            }
        });
        ImageLoader.load(context, data.getUrl(), imageView);
    }

    public void setClickListener(RushBuyBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RushBuyBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
