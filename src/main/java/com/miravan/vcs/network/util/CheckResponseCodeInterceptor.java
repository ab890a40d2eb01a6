/*
 * Turns an HTTP 200 response whose JSON wrapper carries a different code into an IOException
 * holding the server's msg.
 */
package com.miravan.vcs.network.util;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 校验Response Code 拦截器
 */
public class CheckResponseCodeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);

        LogUtil.i("aaa", "response.code = " + response.code());
        // Non-200 statuses and empty bodies pass through untouched.
        if (response.code() != 200 || response.body() == null) {
            return response;
        }

        // Responses from the OAuth token endpoint skip the wrapper check and pass through as
        // received.
        if (originalRequest.url().toString().endsWith("/appapi/oauth/token")){
            return response;
        }

        MediaType mediaType = response.body().contentType();
        // string() consumes the body, which is why a new body is built from content below.
        String content = response.body().string();
        LogUtil.i("aaa", "response.body = " + content);

        BaseResponse baseResponse = GsonTools.jsonToBean(content, BaseResponse.class);
        // Example: body {"code":401,"msg":"expired"} throws IOException("expired"); a null parse
        // result or code 200 falls through.
        if (baseResponse != null && baseResponse.code != 200) {
            String msg = "code_200_" + baseResponse.code;
            LogUtil.e("aaa", "IOException: " + msg);
            throw new IOException(baseResponse.msg);
        }

        response = response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();

        return response;
    }
}
