/*
 * Holds one chat record's raw content string, read only through getContent.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

/**
 * 会议群消息记录的一条: content为以"$"连接的白板数据
 */
public class GroupChatLogBean {
    private String content;

    public String getContent() {
        return content;
    }
}
