package com.quadebex.shoppingguide.network;

import com.quadebex.shoppingguide.model.FloatAdBean;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.model.TodayNewBean;
import com.quadebex.shoppingguide.model.db.Today_Classify;
import com.quadebex.shoppingguide.model.response.ResponseAppVersion;
import com.quadebex.shoppingguide.model.response.ResponseDdqGoods;
import com.quadebex.shoppingguide.model.response.ResponseNineNineGoods;
import com.quadebex.shoppingguide.model.response.ResponseRushBuyRound;
import com.quadebex.shoppingguide.model.response.ResponseSearchHot;
import com.quadebex.shoppingguide.model.response.ResponseSearchRelative;
import com.quadebex.shoppingguide.model.response.ResponseToday;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: each call is a GET whose query names its route in r.
 */
public interface ApiService {
    @GET("/")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseDdqGoods> getDdqGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseNineNineGoods> getNineNineGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseSearchHot> getSearchHot(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseSearchRelative> getSearchRelative(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseToday<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseToday<TodayNewBean>> getTodayNew(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseToday<List<GoodsNormalBean>>> getTodayCategoryGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseToday<FloatAdBean>> getTodayFloatAd(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseToday<String>> getTodayHotSearch(@QueryMap Map<String, String> params);
}
