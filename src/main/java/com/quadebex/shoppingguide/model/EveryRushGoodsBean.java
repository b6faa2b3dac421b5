package com.quadebex.shoppingguide.model;

/**
 * 限时抢进行中的商品: start_time 开抢时间 ("yyyy-MM-dd HH:mm:ss"), qiang_sort 抢购时长 ("HH:mm:ss"),
 * server_time 服务器时间 (秒); countTime 距结束的秒数, 由页面算出.
 */
public class EveryRushGoodsBean {
    private String id;
    private String title;
    private String image;
    private double price;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    private long countTime;
    private String rushRoundTag;
    private int countTag;

    public String getId() {
        return id;
    }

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

    public String getQiang_sort() {
        return qiang_sort;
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

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
