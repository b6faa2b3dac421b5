package com.quadebex.shoppingguide.model;

/**
 * Banner page bean: the image it shows.
 */
public class RushBuyBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
