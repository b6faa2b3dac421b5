package com.quadebex.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: each value is wrapped as the caller gives it, and build turns the map into
 * the query of the request.
 */
public class ParamUtils {
    public static String wrap(String value) {
        return value == null ? "" : value;
    }

    public static Map<String, String> build(Map<String, ?> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        return query;
    }
}
