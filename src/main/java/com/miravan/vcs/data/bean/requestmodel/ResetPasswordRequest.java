/*
 * Carries the account username, the new password and the verification code for recovering a
 * password. Unlike ChangePasswordRequest, it needs no old password.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 找回密码的Request
 */
public class ResetPasswordRequest extends BaseRequest {
    private String username;
    private String password;
    private String verificationCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
