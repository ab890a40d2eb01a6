/*
 * Builds a chat event, splitting the sender string once in the constructor. The recipient and
 * subject are stored but have no getters.
 */
package com.miravan.vcs.data.event;

/**
 * 一条聊天消息的EventBus事件. from 为发送人昵称 "<xmppUsername>-<名字>"(可带[会议室]/[直播间]后缀):
 * userId 取第一个"-"之前的部分(与本人的xmppUsername比较), userName 取之后的部分; 没有"-"时两者都是from
 */
public class ChatMessage {
    private String chatMessage;
    private String userId;
    private String userName;
    private String to;
    private String subject;

    public ChatMessage(String chatMessage, String from, String to, String subject) {
        this.chatMessage = chatMessage;
        this.to = to;
        this.subject = subject;
        // A null sender becomes "", so userId and userName both come out as empty strings rather
        // than null.
        if (from == null) {
            from = "";
        }
        // Splits at the first dash only: "42-Red-Team" gives userId "42" and userName "Red-Team",
        // and "bob" gives "bob" for both.
        int i = from.indexOf('-');
        this.userId = i < 0 ? from : from.substring(0, i);
        this.userName = i < 0 ? from : from.substring(i + 1);
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
