/*
 * A Builder gathers the url, params, an optional body and up to three callbacks, and build() hands
 * them to a RestClient. One call of get(), post() or upload() then resolves the url, adds the
 * UserInfo headers and enqueues the request. All instances share one OkHttpClient and one
 * main-thread Handler, so connection reuse and timeouts are common to every request. Each callback
 * is optional and is skipped when null.
 */
package com.miravan.vcs.webrtcdemo.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.miravan.vcs.webrtcdemo.UserInfo;
import com.miravan.vcs.webrtcdemo.api.callback.IError;
import com.miravan.vcs.webrtcdemo.api.callback.IFailure;
import com.miravan.vcs.webrtcdemo.api.callback.ISuccess;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the MCU client API, sent asynchronously over OkHttp. A url without a scheme is
 * taken relative to UserInfo's MCU server. The MCU token and pin travel in the "token" and "pin"
 * headers when set. get() sends the params as a query string, post() as a JSON object body, and
 * upload() posts the body given by addBody (the params then go in the query string). Callbacks run
 * on the main thread: success for 2xx, error for other statuses, failure when no response came.
 */
public class RestClient {
    private static final String TAG = "aaa-RestClient";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Connect gives up after 10 seconds and reading after 30, and either timeout reaches the
     * failure callback through onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params;
    private final RequestBody body;
    private final ISuccess success;
    private final IFailure failure;
    private final IError error;

    private RestClient(Builder b) {
        url = b.url;
        // The builder's own map is kept, not copied, so params added to the same builder after
        // build() also reach this client.
        params = b.params;
        body = b.body;
        success = b.success;
        failure = b.failure;
        error = b.error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void get() {
        HttpUrl httpUrl = httpUrl(true);
        if (httpUrl != null) {
            send(new Request.Builder().url(httpUrl).get());
        }
    }

    public void post() {
        HttpUrl httpUrl = httpUrl(false);
        if (httpUrl != null) {
            // Params go only into the JSON body, not the query, and with no params the body is {}.
            send(new Request.Builder().url(httpUrl).post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params))));
        }
    }

    public void upload() {
        HttpUrl httpUrl = httpUrl(true);
        if (httpUrl != null) {
            // Without addBody, an empty body with no content type is posted, since a POST needs
            // some body.
            send(new Request.Builder().url(httpUrl).post(body != null ? body : RequestBody.create(null, new byte[0])));
        }
    }

    private HttpUrl httpUrl(boolean withQuery) {
        String full = url == null ? "" : url;
        // For example, a server url ending in "/api" and url "token" join to ".../api/token",
        // while an empty server url turns "token" into "/token", which HttpUrl.parse rejects.
        if (!full.startsWith("http://") && !full.startsWith("https://")) {
            String base = UserInfo.getInstance().getMcuServerURL();
            full = base + (base.endsWith("/") || full.startsWith("/") ? "" : "/") + full;
        }
        HttpUrl parsed = HttpUrl.parse(full);
        // An unparsable url reports failure on the main thread and returns null, so the caller
        // sends nothing.
        if (parsed == null) {
            Log.e(TAG, "invalid url: " + full);
            onMain(() -> {
                if (failure != null) failure.onFailure();
            });
            return null;
        }
        if (!withQuery) {
            return parsed;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Each value goes through String.valueOf, so 5 becomes "5" and null becomes "null".
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build();
    }

    private void send(Request.Builder request) {
        UserInfo info = UserInfo.getInstance();
        // An empty token or pin means no header at all, not an empty header.
        if (!TextUtils.isEmpty(info.getToken())) {
            request.header("token", info.getToken());
        }
        if (!TextUtils.isEmpty(info.getPin())) {
            request.header("pin", info.getPin());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + call.request().url().encodedPath() + " " + e.getMessage());
                onMain(() -> {
                    if (failure != null) failure.onFailure();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String text;
                try {
                    // The body is read in full before closing, and a read error is routed to
                    // onFailure, so the caller sees failure rather than error.
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                // isSuccessful covers codes 200 to 299 and looks only at the code, so it still
                // works after close.
                if (response.isSuccessful()) {
                    onMain(() -> {
                        if (success != null) success.onSuccess(text);
                    });
                } else {
                    // A non-2xx reply with an empty body reports the status line's reason phrase
                    // instead.
                    String msg = TextUtils.isEmpty(text) ? response.message() : text;
                    onMain(() -> {
                        if (error != null) error.onError(code, msg);
                    });
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        // Always posts, even on the main thread, so a callback never runs inside the get(), post()
        // or upload() call that triggered it.
        MAIN.post(r);
    }

    public static class Builder {
        private String url;
        /**
         * Insertion order is kept, so query parameters and JSON fields appear in the order
         * params() was called, and a repeated key replaces its value in place.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private RequestBody body;
        private ISuccess success;
        private IFailure failure;
        private IError error;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder success(ISuccess success) {
            this.success = success;
            return this;
        }

        public Builder failure(IFailure failure) {
            this.failure = failure;
            return this;
        }

        public Builder error(IError error) {
            this.error = error;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
