package com.quadebex.shoppingguide.model.db;

/**
 * 今日分类：one category of the home tab (id, name, header image).
 */
public class Today_Classify {
    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
