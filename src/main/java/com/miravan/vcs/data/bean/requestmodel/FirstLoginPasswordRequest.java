/*
 * Carries only the password chosen on first login; it stays null if never set.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 首次登录设置密码的Request
 */
public class FirstLoginPasswordRequest extends BaseRequest {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
