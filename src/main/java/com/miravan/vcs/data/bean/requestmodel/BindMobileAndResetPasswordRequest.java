/*
 * Carries the mobile number, the new password and the verification code for the enterprise
 * first-login flow, plus whatever BaseRequest adds. Fields whose setters are never called stay
 * null.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 企业用户首次登录绑定手机并设置密码的Request
 */
public class BindMobileAndResetPasswordRequest extends BaseRequest {
    private String mobile;
    private String password;
    private String verificationCode;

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
