/*
 * Holds a meeting invitation: the meeting cid, room number and password have setters, so they can
 * be filled or changed after parsing, while the invitation time and the inviter's name are
 * read-only.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

/**
 * 会议邀请(推送/入会)的数据: 会议cid, 房间号, 密码, 邀请时间(毫秒)和邀请人
 */
public class AppointInviteData {
    private String cid;
    private long roomNumber;
    private String password;
    private long timestamp;
    private String userName;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(long roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }
}
