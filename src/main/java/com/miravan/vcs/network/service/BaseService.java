/*
 * Base class giving API services a shared static Gson and tag string.
 */
package com.miravan.vcs.network.service;

import com.google.gson.Gson;

public class BaseService {

    public static String TAG = BaseService.class.getSimpleName();
    public static Gson gson = new Gson();

    public static void print(String text){
    }
}
