/*
 * Read-only pair of strings for the signed-in-elsewhere notice: the text to show and the other
 * device's token.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

/**
 * XMPP 3008 账号在别处登录/解除绑定的数据: 提示语和新设备号
 */
public class UserSingleData {
    private String alertTip;
    private String deviceToken;

    public String getAlertTip() {
        return alertTip;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
