package com.quadebex.shoppingguide.model.response;

/**
 * An answer of the home tab's routes: status 0 and its data.
 */
public class ResponseToday<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
