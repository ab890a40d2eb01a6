/*
 * Token refresh request carrying a grant type and a refresh token, plus a client id, a client
 * secret and a scope that the constructor fixes.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * Description：刷新token入参
 */
public class RefreshOAuthTokenRequest extends BaseRequest {

    /**
     * The field names use underscores, so a serializer working from field names writes keys such
     * as grant_type and refresh_token.
     */
    private String grant_type;
    private String refresh_token;
    private final String client_id;
    private final String client_secret;
    private final String scope;

    public RefreshOAuthTokenRequest() {
        client_id = "YOUR_CLIENT_ID";
        client_secret = "YOUR_CLIENT_SECRET";
        scope = "app";
    }

    public String getGrantType() {
        return grant_type;
    }

    public void setGrantType(String grantType) {
        this.grant_type = grantType;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    /**
     * These getters return literals instead of reading the fields, so a change to a value has to
     * be made in both the constructor and the getter to keep them equal.
     */
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public String getClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    public String getScope() {
        return "app";
    }
}
