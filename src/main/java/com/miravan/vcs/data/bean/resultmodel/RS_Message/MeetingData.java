/*
 * Read-only participant record for in-meeting messages: a numeric user id, a display name and a
 * mute flag that is kept as an int, not a boolean.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

/**
 * 会中参会者消息(2001~2008, 3004)的数据: isMuted 1-静音
 */
public class MeetingData {
    private int userId;
    private String displayName;
    private int isMuted;

    public int getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIsMuted() {
        return isMuted;
    }
}
