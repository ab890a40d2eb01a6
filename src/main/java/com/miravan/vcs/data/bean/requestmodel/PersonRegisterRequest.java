/*
 * Carries the personal sign-up form: mobile number, its verification code, real name and password.
 * Unlike EntRegisterRequest it has realName in place of the name and email fields. Unset fields
 * stay null.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 个人注册的Request
 */
public class PersonRegisterRequest extends BaseRequest {
    private String mobile;
    private String verificationCode;
    private String realName;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
