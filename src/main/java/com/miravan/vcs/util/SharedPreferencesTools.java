package com.miravan.vcs.util;

import android.content.Context;

/**
 * String values in named preference files: getSharedPreferences(file, key) gives null when the key
 * was never written.
 */
public class SharedPreferencesTools {

    private final Context context;

    private SharedPreferencesTools(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A light handle on the application context; none is kept between calls, so a new application
     * (as in each Robolectric test) is never served from an old one.
     */
    public static SharedPreferencesTools getSPInstance(Context context) {
        return new SharedPreferencesTools(context);
    }

    public String getSharedPreferences(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public void setSharedPreferences(String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
