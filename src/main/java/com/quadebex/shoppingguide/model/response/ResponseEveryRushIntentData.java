/*
 * Answer of the rush goods link request as Gson reads it: a status code and a nested IntentData
 * holding the url.
 */
package com.quadebex.shoppingguide.model.response;

/**
 * 限时抢商品链接的回应 (r=ddq/miu): status 0 为成功, data 带商品链接.
 */
public class ResponseEveryRushIntentData {
    private int status;
    private IntentData data;

    public int getStatus() {
        return status;
    }

    public IntentData getData() {
        return data;
    }

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
