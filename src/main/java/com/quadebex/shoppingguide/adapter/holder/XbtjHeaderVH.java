/*
 * Holds a list header that contains a ConvenientBanner and fills it from a list of image URLs.
 * setBannerImages decides looping and page indicators from how many URLs there are. It then hands
 * the list to the banner, together with a creator that builds an XbtjBannerHolder for each page.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app784666.R;

import java.util.List;

/**
 * XBTJ ViewHolder
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;

    public ConvenientBanner banner;
    private List<String> imageUrls;

    public XbtjHeaderVH(View itemView,Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity=activity;
        context=this.activity.getApplicationContext();
    }

    /**
     * @Function XBTJ banner
     */
    public void setBannerImages(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // An empty list leaves the banner untouched: no pages are set, and neither the loop
        // setting nor the indicator changes.
        if (this.imageUrls.size() > 0) {
            // With two or more URLs, for example three, the banner loops and shows centred dots
            // built from the normal and selected oval shapes. With exactly one URL, looping is
            // turned off and no indicator is set.
            if (this.imageUrls.size()>1){
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            }else {
                banner.setCanLoop(false);
            }
            // The banner calls this creator whenever it needs a page holder. Each new holder
            // receives a click listener, so its tap handler always has a listener to call.
            banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {
                @Override
                public XbtjBannerHolder createHolder() {
                    XbtjBannerHolder holder= new XbtjBannerHolder();
                    holder.setClickListener(new XbtjBannerHolder.XbtjBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {

                        }
                    });
                    return holder;
                }
            }, this.imageUrls);

        }
    }





}
