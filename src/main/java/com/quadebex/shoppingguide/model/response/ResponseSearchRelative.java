package com.quadebex.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of search/relative: the words related to a typed keyword.
 */
public class ResponseSearchRelative {
    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
