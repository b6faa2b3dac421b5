/*
 * Supplies one carousel page for a list of image URL strings. createView inflates the page and
 * caches its ImageView. UpdateUI loads the string itself as the image URL and attaches a click
 * handler that reports the page position. XbtjHeaderVH creates these holders through its banner's
 * holder creator.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {

    private ImageView imageView;
    private View itemView;
    private XbtjBannerClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_xbtj);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        // A listener must be set before a tap, because the handler calls it without a check. Each
        // bind replaces the handler with one that holds the new position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(v,position);
            }
        });
        // The item is the URL itself, so no getter is involved.
        ImageLoader.load(context, data, imageView);
    }

    public void setClickListener(XbtjBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface XbtjBannerClickListener {
        void onBannerClick(View v, int position);
    }

}
