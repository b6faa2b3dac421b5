/*
 * Builds one page of a carousel whose items are Ad_Popularize_Data records. createView inflates
 * the page layout and caches its ImageView, and UpdateUI then fills that same view for a position
 * by loading the record's img_url and attaching a click handler. createView must run before
 * UpdateUI, because UpdateUI uses the cached view. setClickListener must be called before the
 * first tap.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.db.Ad_Popularize_Data;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 广告轮播图
 */
public class AdBannerHolder implements Holder<Ad_Popularize_Data> {

    private ImageView imageView;
    private View itemView;
    private AdBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout_ attributes on the layout's root are not applied to the
        // returned view.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_ad_banner);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // Each bind replaces the previous handler, so a reused page reports the position it was
        // last bound to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v,position);
            }
        });
        ImageLoader.load(context, data.getImg_url(), imageView);
    }

    public void setClickListener(AdBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AdBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
