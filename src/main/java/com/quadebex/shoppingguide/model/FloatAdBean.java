package com.quadebex.shoppingguide.model;

/**
 * The float ad of the home tab: its image and the link a tap opens.
 */
public class FloatAdBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
