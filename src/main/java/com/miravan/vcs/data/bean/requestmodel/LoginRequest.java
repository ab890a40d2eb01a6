/*
 * Username and password are fixed at construction, and only the username can be read back. The two
 * push tokens are set afterwards and stay null when never supplied.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 登录的Request: username为手机号或邮箱; deviceToken/notificationToken为推送设备号
 */
public class LoginRequest extends BaseRequest {
    private String username;
    private String password;
    private String deviceToken;
    private String notificationToken;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }
}
