/*
 * Holds the title a CustomTabLayout shows on one tab; the title is null until it is set.
 */
package com.quadebex.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout.
 */
public class TabEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
