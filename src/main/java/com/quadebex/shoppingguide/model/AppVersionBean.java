package com.quadebex.shoppingguide.model;

/**
 * A channel's latest app version: its name, notice and download link.
 */
public class AppVersionBean {
    private String version_name;
    private String notice;
    private String url;

    public String getVersion_name() {
        return version_name;
    }

    public String getNotice() {
        return notice;
    }

    public String getUrl() {
        return url;
    }
}
