/*
 * Parsed directly from the token endpoint's JSON, not from a BaseResponse envelope; it holds the
 * new access and refresh tokens.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Misc;

import com.google.gson.annotations.SerializedName;

/**
 * POST oauth/token 的返回(不包在BaseResponse里), 键名是OAuth2的 access_token / refresh_token (也接受 accessToken / refreshToken)
 */
public class RefreshOAuthTokenData {
    /**
     * Gson reads the snake_case key and also accepts the camelCase alternate; if both keys appear,
     * the one that comes last in the JSON wins.
     */
    @SerializedName(value = "access_token", alternate = "accessToken")
    private String accessToken;
    @SerializedName(value = "refresh_token", alternate = "refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
