package com.quadebex.shoppingguide.model;

/**
 * 限时抢即将开抢的商品: start_time 开抢时间 ("yyyy-MM-dd HH:mm:ss"), server_time 服务器时间 (秒);
 * countTime 距开始的秒数, 由页面算出.
 */
public class HalfFareDataBean {
    private String title;
    private String image;
    private double price;
    private String start_time;
    private long server_time;
    private long countTime;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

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
