package com.quadebex.shoppingguide.model.db;

/**
 * Banner page bean: the image it shows.
 */
public class Ad_Popularize_Data {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
