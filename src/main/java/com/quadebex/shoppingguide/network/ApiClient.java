package com.quadebex.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. The setting shoppingguide.api (a Java system property), when set,
 * replaces the base URL the caller names.
 */
public class ApiClient {
    public static final String API_SETTING = "shoppingguide.api";

    public static ApiService create(String baseUrl) {
        String setting = System.getProperty(API_SETTING);
        return new Retrofit.Builder()
                .baseUrl(setting == null || setting.isEmpty() ? baseUrl : setting)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
