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
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The base URL the app uses for the one the caller names: the setting's when it is set. */
    public static String baseUrl(String baseUrl) {
        String setting = System.getProperty(API_SETTING);
        return setting == null || setting.isEmpty() ? baseUrl : setting;
    }
}
