/*
 * Sends a mobile number and a verification code to be checked. type defaults to 0 when setType is
 * not called, and 0 is none of the values listed in SendCodeRequest.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 校验验证码的Request, type与获取验证码时相同
 */
public class CheckCodeRequest extends BaseRequest {
    private String mobile;
    private String verificationCode;
    private int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
