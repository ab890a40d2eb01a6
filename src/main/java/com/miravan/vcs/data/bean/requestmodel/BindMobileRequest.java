/*
 * Pairs an external login's openId and accessToken with the mobile number and the verification
 * code for it. Unlike BindMobilePswRequest it carries a token but no password. Unset fields stay
 * null.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 微信登录后绑定手机的Request
 */
public class BindMobileRequest extends BaseRequest {
    private String openId;
    private String accessToken;
    private String mobile;
    private String verificationCode;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
