package com.miravan.vcs.util;

import android.util.Log;

/**
 * Logging over android.util.Log. The one-argument forms log under the tag "aaa", the tag most of
 * the code uses.
 */
public class LogUtil {

    private static final String TAG = "aaa";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
