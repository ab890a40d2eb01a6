/*
 * Carries only the openId and accessToken of the account to link to the current user. Both stay
 * null until set.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 绑定微信的Request
 */
public class BindWechatRequest extends BaseRequest {
    private String openId;
    private String accessToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
