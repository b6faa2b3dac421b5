/*
 * Declares the app's API for Retrofit: every method is a GET of the root path with its whole query
 * taken from a map, so which answer comes back depends only on the parameters, such as the route
 * in r. Most answers are ResponseData around the data type; the search-hot and rush calls use
 * their own classes that also carry status and data. Each method returns an RxJava Observable, and
 * nothing is sent until it is subscribed.
 */
package com.quadebex.shoppingguide.network;

import com.quadebex.shoppingguide.model.AppVersionBean;
import com.quadebex.shoppingguide.model.FloatAdBean;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.model.TodayNewBean;
import com.quadebex.shoppingguide.model.db.Today_Classify;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.model.response.ResponseEveryRush;
import com.quadebex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.quadebex.shoppingguide.model.response.ResponseHalfFare;
import com.quadebex.shoppingguide.model.response.ResponseSearchHot;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: each call is a GET whose query names its route in r.
 */
public interface ApiService {
    /**
     * "/" is an absolute path, so Retrofit resolves it against the host of the base URL and drops
     * any path the base URL carries; each map entry becomes one query parameter.
     */
    @GET("/")
    Observable<ResponseData<AppVersionBean>> getAppVersion(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<GoodsNormalBean>>> getDdqGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<GoodsNormalBean>>> getNineNineGoods(@QueryMap Map<String, String> params);

    /**
     * Decoded into ResponseSearchHot, whose data holds the hot words and the category names.
     */
    @GET("/")
    Observable<ResponseSearchHot> getSearchHot(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<String>>> getSearchRelative(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<TodayNewBean>> getTodayNew(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<List<GoodsNormalBean>>> getTodayCategoryGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<FloatAdBean>> getTodayFloatAd(@QueryMap Map<String, String> params);

    /**
     * data is a single String here, unlike the other today calls.
     */
    @GET("/")
    Observable<ResponseData<String>> getTodayHotSearch(@QueryMap Map<String, String> params);

    /** 限时抢: 进行中 (rob=1) */
    @GET("/")
    Observable<ResponseEveryRush> getEveryRush(@QueryMap Map<String, String> params);

    /** 限时抢: 商品链接 (r=ddq/miu) */
    @GET("/")
    Observable<ResponseEveryRushIntentData> getEveryRushIntent(@QueryMap Map<String, String> params);

    /** 限时抢: 即将开抢 (rob=2) */
    @GET("/")
    Observable<ResponseHalfFare> fetchHalfFareList(@QueryMap Map<String, String> params);
}
