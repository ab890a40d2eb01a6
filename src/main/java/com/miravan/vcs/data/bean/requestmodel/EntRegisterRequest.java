/*
 * Gathers what an enterprise sign-up sends in one call: the mobile number with its verification
 * code, the account name, an email and the password. setPassword stores its argument unchanged, so
 * any encryption must happen before it is called.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 企业注册的Request, password为RSA加密后的密码
 */
public class EntRegisterRequest extends BaseRequest {
    private String mobile;
    private String verificationCode;
    private String name;
    private String email;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
