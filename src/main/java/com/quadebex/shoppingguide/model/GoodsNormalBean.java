/*
 * Goods item as Gson fills it from the API, with field names matching the JSON keys; it has only
 * getters, so the lists and cells just read it.
 */
package com.quadebex.shoppingguide.model;

/**
 * One goods item of the goods lists.
 */
public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    private double price;
    private double coupon_value;
    /**
     * Kept as a string and shown as given after "已售" in the grid cells.
     */
    private String sell_num;
    private int is_new;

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

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }
}
