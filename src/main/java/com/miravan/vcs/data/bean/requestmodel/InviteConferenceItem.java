/*
 * One entry of an invitation list. The no-argument constructor leaves displayName null and both
 * ints at 0, so build entries with the three-argument constructor or call every setter.
 */
package com.miravan.vcs.data.bean.requestmodel;

/**
 * 邀请入会列表中的一人: 显示名, 用户id和角色(4002-参会者)
 */
public class InviteConferenceItem {
    private String displayName;
    private int userId;
    private int role;

    public InviteConferenceItem() {
    }

    public InviteConferenceItem(String displayName, int userId, int role) {
        this.displayName = displayName;
        this.userId = userId;
        this.role = role;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
