/*
 * Stand-in for the Umeng share/sign-in SDK, which no registry serves.
 *
 * WeChat sign-in answers with a stand-in identity read from the app's SharedPreferences file
 * "umeng_standin" (keys uid, openid, unionid, name, iconurl, gender, accessToken, refreshToken,
 * expires_in; "openid" is required). With an openid set, WeChat counts as installed and
 * getPlatformInfo answers onStart then onComplete with those keys; without it WeChat is not
 * installed and getPlatformInfo answers onCancel. QQ is never installed. Callbacks after onStart
 * arrive on the main thread, as with the SDK. The authorisation flag is kept in the same file
 * ("authorized").
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final String STANDIN_PREFS = "umeng_standin";
    private static final String[] KEYS = {"uid", "openid", "unionid", "name", "iconurl", "gender",
            "accessToken", "refreshToken", "expires_in"};

    private final SharedPreferences sp;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(STANDIN_PREFS, Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    private Map<String, String> identity() {
        if (sp.getString("openid", null) == null) return null;
        Map<String, String> data = new HashMap<>();
        for (String key : KEYS) {
            data.put(key, sp.getString(key, null));
        }
        return data;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && identity() != null;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return sp.getBoolean("authorized", false) && platform == SHARE_MEDIA.WEIXIN;
    }

    /** Answers with the stand-in identity (action 2, "get profile"), or cancels without one. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = platform == SHARE_MEDIA.WEIXIN ? identity() : null;
        handler.post(() -> {
            if (data == null) {
                listener.onCancel(platform, 2);
            } else {
                sp.edit().putBoolean("authorized", true).apply();
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /** Drops the authorisation (action 1, "delete"). */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        sp.edit().putBoolean("authorized", false).apply();
        handler.post(() -> listener.onComplete(platform, 1, new HashMap<>()));
    }

    /** Nothing waits for another app's result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
