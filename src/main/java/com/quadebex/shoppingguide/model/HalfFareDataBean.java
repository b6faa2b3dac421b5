package com.quadebex.shoppingguide.model;

/**
 * 每日半价限时抢的商品 (即将开抢列表直接用它): start_time 开抢时间 ("yyyy-MM-dd HH:mm:ss"),
 * server_time 服务器时间 (秒); countTime 倒计时秒数, 由页面算出.
 */
public class HalfFareDataBean extends GoodsNormalBean {
    private String start_time;
    private long server_time;
    private long countTime;

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
