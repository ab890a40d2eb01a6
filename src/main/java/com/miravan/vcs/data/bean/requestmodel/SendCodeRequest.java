/*
 * Asks for a verification code for a mobile number. type selects the purpose and defaults to 0
 * when not set.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 获取验证码的Request, type: 1-绑定手机 2-找回密码 3-注册
 */
public class SendCodeRequest extends BaseRequest {
    private String mobile;
    private int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
