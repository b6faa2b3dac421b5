/*
 * Answer of the on-sale rush list as Gson reads it: a status code and the EveryRushGoodsBean list,
 * in its own class rather than ResponseData.
 */
package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 限时抢进行中列表的回应: status 0 为成功.
 */
public class ResponseEveryRush {
    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
