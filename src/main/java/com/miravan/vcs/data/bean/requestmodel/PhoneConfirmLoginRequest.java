/*
 * Sent from the phone for a login identified by uuid, together with the username and two int
 * codes. Both ints start at 0, so skipping setType or setNotifyType sends 0.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 扫码登录的Request: uuid为二维码中的标识, notifyType为取消登录时的通知类型
 */
public class PhoneConfirmLoginRequest extends BaseRequest {
    private String uuid;
    private String username;
    private int type;
    private int notifyType;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}
