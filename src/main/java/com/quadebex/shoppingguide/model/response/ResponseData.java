package com.quadebex.shoppingguide.model.response;

/**
 * An answer of the API: its status (0 when it went well) and its data.
 */
public class ResponseData<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
