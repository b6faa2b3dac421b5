package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 一个抢购轮次的商品（ddq/goods）
 */
public class ResponseDdqGoods {
    private int status;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
