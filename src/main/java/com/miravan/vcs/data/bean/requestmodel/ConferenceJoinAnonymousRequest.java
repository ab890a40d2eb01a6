/*
 * Lets a guest without an account join a meeting by room number, password, the name to show and a
 * device id. roomNumber is a long here, while AppointRoomBean keeps room numbers as strings.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 访客入会的Request
 */
public class ConferenceJoinAnonymousRequest extends BaseRequest {
    private long roomNumber;
    private String password;
    private String realName;
    private String deviceId;

    public void setRoomNumber(long roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
