package com.example.skn.framework.util;

import com.google.gson.Gson;

/**
 * Json工具 (Gson)
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * @return null for a null or empty json
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
