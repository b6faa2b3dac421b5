/*
 * Answer of the not-yet-started rush list as Gson reads it: a status code and the HalfFareDataBean
 * list.
 */
package com.quadebex.shoppingguide.model.response;

import com.quadebex.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * 限时抢即将开抢列表的回应: status 0 为成功.
 */
public class ResponseHalfFare {
    private int status;
    private List<HalfFareDataBean> data;

    public int getStatus() {
        return status;
    }

    public List<HalfFareDataBean> getData() {
        return data;
    }
}
