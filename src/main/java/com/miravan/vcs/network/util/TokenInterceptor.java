/*
 * Treats HTTP 413 as an expired access token. It closes that response, obtains a fresh token,
 * stores it as the manager's header value and replays the request once with the new Bearer header.
 * Refreshing happens under a class-wide lock. A thread that finds a stored token newer than the
 * one it sent reuses that token instead of refreshing again. getNewToken runs the synchronous
 * refresh call from MiscApiService and saves the rotated tokens through SharedPreferencesUtil. A
 * 413 on the retry or on the refresh itself ends in IOException "token_413_413".
 */
package com.miravan.vcs.network.util;

import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshOAuthTokenData;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检测Token过期拦截器
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);

        LogUtil.i("aaa", "response.code=" + response.code());
        LogUtil.i("aaa", "intercept(): request.url() = " + originalRequest.url().toString());

        if (!isTokenExpired(response)
                || originalRequest.url().toString().endsWith("/appapi/oauth/token")){ // 刷新token接口本身不作拦截处理
            return response;
        }

        LogUtil.i("aaa", "静默自动刷新Token,然后重新请求数据");
        response.close(); // OkHttp 3.14 refuses a second proceed() while this response is open
        // 同步请求新的token,并更新本地的accessToken
        String newToken;
        synchronized (TokenInterceptor.class) {
            // 其他请求已刷新过token时直接使用已保存的新token
            UserLoginInfo current = SharedPreferencesUtil.getUserLoginInfo();
            // Example: sent "Bearer abc" with stored "xyz" means another thread already refreshed,
            // so xyz is reused; sent "Bearer xyz" with stored "xyz" triggers a refresh.
            String sentAuth = originalRequest.header("Authorization");
            if (current != null && current.getAccessToken() != null && sentAuth != null
                    && !sentAuth.endsWith(current.getAccessToken())) {
                newToken = current.getAccessToken();
            } else {
                newToken = getNewToken();
            }
            // 之后的请求携带新的token
            RetrofitApiManager.getInstance().setHeaderValue(newToken);
        }
        // 使用新的token,创建新的请求
        Request newRequest = chain.request().newBuilder()
                .header("Authorization", "Bearer " + newToken)
                .addHeader("Accept", "application/json")
                .addHeader("terminalType", "mobile")
                .build();

        // The retry keeps the original request's other headers, with Authorization replaced by the
        // new Bearer token.
        Response newResponse = chain.proceed(newRequest);
        // Only one retry is made; a second 413 becomes an IOException rather than another refresh.
        if (isTokenExpired(newResponse)) {
            throw new IOException("token_413_413");
        }
        return newResponse;


    }


    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        return response.code() == 413;
    }

    /**
     * 获取新的token
     */
    private String getNewToken() throws IOException {
        // 通过获取token的接口，同步请求接口
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if(loginInfo == null){
            throw new RuntimeException("userLoginInfo == null");
        }

        LogUtil.i("aaa", "loginInfo loaded");

        retrofit2.Response<RefreshOAuthTokenData> pyloadResponse
                = MiscApiService.getInstance().refreshOAuthTokenSync(loginInfo.getRefreshToken()).execute();

        if (pyloadResponse.code() == 413){
            // 不能再刷新token了,否则刷新没有尽头了
            throw new IOException("token_413_413");
        }
        RefreshOAuthTokenData data = pyloadResponse.body();
        // A non-2xx refresh leaves body() null, so for example status 500 gives "refresh token
        // failed: 500".
        if (data == null) {
            throw new IOException("refresh token failed: " + pyloadResponse.code());
        }

        // 同步刷新accessToken
        LogUtil.i("aaa", "刷新token---同步刷新token");
        // Both tokens are saved before returning, so the next refresh sends the rotated refresh
        // token.
        loginInfo.setAccessToken(data.getAccessToken());
        loginInfo.setRefreshToken(data.getRefreshToken());
        SharedPreferencesUtil.setUserLoginInfo(loginInfo);
        return data.getAccessToken();
    }
}
