package com.quadebex.shoppingguide.network;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: each call is a GET whose query names its route in r.
 */
public interface ApiService {
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseToday<java.util.List<com.quadebex.shoppingguide.model.db.Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseToday<com.quadebex.shoppingguide.model.TodayNewBean>> getTodayNew(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseToday<java.util.List<com.quadebex.shoppingguide.model.GoodsNormalBean>>> getTodayCategoryGoods(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseToday<com.quadebex.shoppingguide.model.FloatAdBean>> getTodayFloatAd(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseToday<String>> getTodayHotSearch(@QueryMap Map<String, String> params);
}
