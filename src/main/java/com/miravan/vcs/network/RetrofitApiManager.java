package com.miravan.vcs.network;

import android.text.TextUtils;

import com.miravan.vcs.network.util.CheckResponseCodeInterceptor;
import com.miravan.vcs.network.util.TokenInterceptor;
import com.miravan.vcs.util.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the services. Every request carries "Authorization: Bearer
 * &lt;header value&gt;" (left out while the value is empty), "Accept: application/json" and
 * "terminalType: mobile", the same headers TokenInterceptor puts on its retry. The services call
 * provideWithHeaderApi() again after setBaseUrl or setHeaderValue.
 */
public class RetrofitApiManager {

    private static RetrofitApiManager instance;

    private volatile String baseUrl = SharedPreferencesUtil.getBaseUrl();
    private volatile String headerValue = "";
    private final OkHttpClient client;

    private RetrofitApiManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder()
                            .header("Accept", "application/json")
                            .header("terminalType", "mobile");
                    if (!TextUtils.isEmpty(headerValue)) {
                        builder.header("Authorization", "Bearer " + headerValue);
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new CheckResponseCodeInterceptor())
                .build();
    }

    public static synchronized RetrofitApiManager getInstance() {
        if (instance == null) {
            instance = new RetrofitApiManager();
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue == null ? "" : headerValue;
    }

    public Retrofit provideWithHeaderApi() {
        return provideWithHeaderApi(baseUrl);
    }

    /**
     * A client for another server address, such as a new domain being checked before it is saved.
     */
    public Retrofit provideWithHeaderApi(String url) {
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
