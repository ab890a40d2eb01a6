/*
 * Carries the identity and token pair obtained from the external login: openId, nickname, access
 * token and refresh token. Each field has its own setter and stays null if that setter is skipped.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 微信登录的Request
 */
public class LoginRequestWechat extends BaseRequest {
    private String openId;
    private String wxNickname;
    private String accessToken;
    private String refreshToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
