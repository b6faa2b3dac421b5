package com.quadebex.shoppingguide.model;

import java.util.List;

/**
 * 今日上新：one day's new goods and the banner images shown above them.
 */
public class TodayNewBean {
    private List<String> banners;
    private List<GoodsNormalBean> list;

    public List<String> getBanners() {
        return banners;
    }

    public List<GoodsNormalBean> getList() {
        return list;
    }
}
