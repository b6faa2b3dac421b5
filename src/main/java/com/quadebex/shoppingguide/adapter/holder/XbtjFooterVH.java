/*
 * Holds the footer row of a list. The constructor forces the row to full width and content height,
 * and finds the yesterday container and its load button, both left public for callers.
 * bindYesterdayClick then makes a tap on that button call the static ListPresenter.loadYesterday.
 */
package com.quadebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.presenter.apresenter.ListPresenter;

/**
 * XBTJ ViewHolder
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;

    public LinearLayout yesterdayLayout;
    public Button loadYesterdayButton;


    public XbtjFooterVH(View itemView,Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity=activity;
        context=this.activity.getApplicationContext();
        // Set in code so the row spans the RecyclerView's width, whatever parameters the inflated
        // view carried.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        yesterdayLayout= (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);

        loadYesterdayButton= (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);

    }

    /**
     * 点击加载昨日
     */
    public void bindYesterdayClick() {
        // Calling this again only replaces the listener, so a single tap still triggers one load.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListPresenter.loadYesterday();
            }
        });
    }


}
