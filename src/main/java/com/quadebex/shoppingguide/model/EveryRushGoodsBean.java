/*
 * Rush goods on sale as read from the API, adding to HalfFareDataBean a qiang_sort string with a
 * getter and two tag fields that can only be set.
 */
package com.quadebex.shoppingguide.model;

/**
 * 限时抢进行中的商品: 另有 qiang_sort 抢购时长 ("HH:mm:ss"); countTime 为距结束的秒数.
 */
public class EveryRushGoodsBean extends HalfFareDataBean {
    private String qiang_sort;
    private String rushRoundTag;
    private int countTag;

    public String getQiang_sort() {
        return qiang_sort;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
