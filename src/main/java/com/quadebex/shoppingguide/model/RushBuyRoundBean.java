/*
 * Rush-buy round as read from the API; being Serializable it can be put into a Bundle, and status
 * can be compared with STATUS_RUSHING.
 */
package com.quadebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购轮次：序号、开抢时间（如 "12:00"）及状态。
 */
public class RushBuyRoundBean implements Serializable {
    /** 正在抢购的一轮的状态 */
    public static final String STATUS_RUSHING = "抢购中";

    private int round;
    private String round_show;
    private String status;

    public int getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
