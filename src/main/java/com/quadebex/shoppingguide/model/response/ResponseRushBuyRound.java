package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 当天的抢购轮次（ddq/rounds）
 */
public class ResponseRushBuyRound {
    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
