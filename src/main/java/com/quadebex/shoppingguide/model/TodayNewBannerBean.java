package com.quadebex.shoppingguide.model;

/**
 * Banner page bean: the image it shows.
 */
public class TodayNewBannerBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
