/*
 * Read-only meeting invitation: the conference name, the room number and the password. The room
 * number is an int here, unlike the long in AppointInviteData.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

/**
 * XMPP 3023 邀请参会的数据
 */
public class InviteToMeetingData {
    private String conferenceName;
    private int roomNumber;
    private String password;

    public String getConferenceName() {
        return conferenceName;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public String getPassword() {
        return password;
    }
}
