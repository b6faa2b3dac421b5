/*
 * Builds one carousel page for a CommonDoubleElevenBean. createView inflates the page and keeps
 * its ImageView, and UpdateUI loads the bean's image into that view and installs a click handler
 * that reports the page position. Calls must come in that order, because UpdateUI relies on the
 * view cached by createView.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.CommonDoubleElevenBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 双十一轮播图
 */
public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {

    private ImageView imageView;
    private View itemView;
    private DoubleElevenBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_double_eleven, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_double_eleven_banner);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {
        // The handler calls clickListener without a check, so setClickListener has to be called
        // before a tap. A new handler replaces the old one on every bind.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v,position);
            }
        });
        // getImage is the field used here, while the ad and rush-buy holders read other getters.
        ImageLoader.load(context, data.getImage(), imageView);
    }

    public void setClickListener(DoubleElevenBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DoubleElevenBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
