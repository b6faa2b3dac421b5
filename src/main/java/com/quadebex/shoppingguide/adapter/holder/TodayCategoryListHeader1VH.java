/*
 * Shows an optional image at the top of a category goods list. bindImageUrl loads the given URL
 * into the bound ImageView, or hides that view when there is no URL. Images are loaded with the
 * application context taken from the Activity passed to the constructor.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

/**
 * 今日分类商品列表头部ViewHolder
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;//分类描述
    private String imageUrl;
    private Context context;
    private Activity activity;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void bindImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Null and the empty string both count as no image. In that case the view is set to GONE,
        // so the header collapses. The next non-empty URL makes the view VISIBLE again, which
        // matters because a holder can be rebound.
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.load(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
