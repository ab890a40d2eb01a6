package com.miravan.vcs.util;

import com.google.gson.Gson;

/**
 * JSON to bean and back with one shared Gson.
 */
public class GsonTools {

    private static final Gson gson = new Gson();

    /**
     * Returns null for null, empty or unparsable text (CheckResponseCodeInterceptor relies on it).
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("GsonTools", "jsonToBean(): " + e.getMessage());
            return null;
        }
    }

    /**
     * null gives the text "null".
     */
    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
