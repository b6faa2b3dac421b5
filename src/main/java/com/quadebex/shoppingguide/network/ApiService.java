package com.quadebex.shoppingguide.network;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: each call is a GET whose query names its route in r.
 */
public interface ApiService {
    /** 限时抢: 进行中 (rob=1) */
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseEveryRush> getEveryRush(@QueryMap Map<String, String> params);
    /** 限时抢: 商品链接 (r=ddq/miu) */
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseEveryRushIntentData> getEveryRushIntent(@QueryMap Map<String, String> params);
    /** 限时抢: 即将开抢 (rob=2) */
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseHalfFare> fetchHalfFareList(@QueryMap Map<String, String> params);
}
