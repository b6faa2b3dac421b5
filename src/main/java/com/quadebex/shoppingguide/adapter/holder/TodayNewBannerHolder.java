/*
 * Builds carousel pages from TodayNewBannerBean items. createView inflates the page layout and
 * caches its ImageView. UpdateUI, which depends on that cached view, loads the bean's image and
 * attaches a tap handler that reports the page position to the listener set through
 * setClickListener.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.TodayNewBannerBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 今日上新轮播图
 */
public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {

    private ImageView imageView;
    private View itemView;
    private TodayNewBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_banner);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        // The listener must already be set when the user taps, because the handler calls it
        // unchecked. Every bind swaps in a new handler holding the current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v,position);
            }
        });
        // getImage supplies the picture address for this bean type.
        ImageLoader.load(context, data.getImage(), imageView);
    }

    public void setClickListener(TodayNewBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TodayNewBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
