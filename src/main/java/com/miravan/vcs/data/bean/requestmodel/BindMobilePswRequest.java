/*
 * Combines the external account's openId and nickname with the mobile number, password and
 * verification code, so binding a phone and setting a password go out in one request. Every field
 * is a String with its own setter and stays null if that setter is skipped.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 微信登录后绑定手机并设置密码的Request
 */
public class BindMobilePswRequest extends BaseRequest {
    private String openId;
    private String wxNickName;
    private String mobile;
    private String password;
    private String verificationCode;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
