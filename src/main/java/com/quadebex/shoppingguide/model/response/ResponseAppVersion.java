package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.AppVersionBean;

/**
 * Answer of app/version.
 */
public class ResponseAppVersion {
    private int status;
    private AppVersionBean data;

    public int getStatus() {
        return status;
    }

    public AppVersionBean getData() {
        return data;
    }
}
