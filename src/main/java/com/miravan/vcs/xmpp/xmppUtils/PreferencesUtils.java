package com.miravan.vcs.xmpp.xmppUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The XMPP settings (presence "online_status", "sign", message sound and vibration), kept in one
 * preferences file. Missing values read as false, 0 or "".
 */
public class PreferencesUtils {
    private static final String FILE = "xmpp_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getSharePreInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
