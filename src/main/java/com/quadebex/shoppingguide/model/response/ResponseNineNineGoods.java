package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * Answer of goods/nine: the goods of one nine-nine category tag.
 */
public class ResponseNineNineGoods {
    private int status;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
