package com.quadebex.shoppingguide.network;

import java.util.Map;

import com.quadebex.shoppingguide.model.response.ResponseAppVersion;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: each call is a GET whose query names its route in r.
 */
public interface ApiService {
    @GET("/")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseRushBuyRound> getRushBuyRounds(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseDdqGoods> getDdqGoods(@QueryMap Map<String, String> params);
    @GET("/") Observable<com.quadebex.shoppingguide.model.response.ResponseNineNineGoods> getNineNineGoods(@QueryMap Map<String, String> params);
    Observable<com.quadebex.shoppingguide.model.ResponseSearchHot> getSearchHot(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.quadebex.shoppingguide.model.ResponseSearchRelative> getSearchRelative(@QueryMap Map<String, String> params);
}
