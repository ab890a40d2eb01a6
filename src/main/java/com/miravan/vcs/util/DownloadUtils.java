/*
 * Fetches an APK over OkHttp into the app's external download directory, falling back to the
 * internal files directory, and then starts the package installer on it. downloadAPK builds the
 * request on the caller's thread and enqueues it. On success it streams the body to disk on
 * OkHttp's callback thread and hands install to Utils.post. A failure at any step ends in a log
 * line and a short toast.
 */
package com.miravan.vcs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the app update over OkHttp into the app's download directory, then opens the
 * installer on it.
 */
public class DownloadUtils {

    /**
     * Holds the application context, so a download that outlives the calling screen does not keep
     * that screen alive.
     */
    private final Context context;

    public DownloadUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void downloadAPK(String url, final String fileName) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL;
            // catching it turns a bad address into a toast instead of a crash.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Utils.showToastShort(context, "下载地址有误");
            return;
        }
        Utils.showToastShort(context, "正在下载更新...");
        // A new OkHttpClient is made for each download. enqueue returns at once and both callbacks
        // run on OkHttp's threads.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("DownloadUtils", "downloadAPK(): " + e);
                Utils.showToastShort(context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and sent into onFailure, so 404 becomes
                // IOException("HTTP 404") and gets the same log and toast.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // getExternalFilesDir returns null when external storage is unavailable. A second
                // download with the same fileName overwrites the first.
                File file = new File(dir != null ? dir : context.getFilesDir(), fileName);
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both the success and the write-error paths, after try-with-resources
                    // has closed the sink.
                    response.close();
                }
                LogUtil.i("DownloadUtils", "downloaded " + file);
                Utils.post(() -> install(file));
            }
        });
    }

    private void install(File file) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        // NEW_TASK is needed because the context is the application context, not an activity;
        // GRANT_READ lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
