/*
 * Holds one invitee's display name and numeric user id, both filled through setters. An unset
 * userId stays 0.
 */
package com.miravan.vcs.data.bean.requestmodel;

/**
 * 发起会议时邀请的一人
 */
public class AppointStartItem {
    private String realName;
    private int userId;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
