package com.miravan.vcs.util;

import android.net.Uri;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

/**
 * Uploads files (the logs) with the Qiniu SDK. The upload host is not Qiniu's: it is the host and
 * port of the app's server setting (SharedPreferencesUtil.getBaseUrl()), taken as a FixedZone, so
 * the form upload (POST / with token, key and file) goes to our own server. The SDK's usage
 * reports to its own log host are switched off.
 */
public class QiniuUtil {

    public static void upload(String filePath, String key, String token, UpCompletionHandler handler) {
        Config.isRecord = false;
        Config.isUpload = false;
        Uri base = Uri.parse(SharedPreferencesUtil.getBaseUrl());
        String host = base.getPort() > 0 ? base.getHost() + ":" + base.getPort() : base.getHost();
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps("https".equalsIgnoreCase(base.getScheme()))
                .build();
        new UploadManager(configuration).put(filePath, key, token, handler, null);
    }
}
