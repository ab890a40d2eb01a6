/*
 * Pairs a message id with its type; both are fixed by the constructor, since there are no setters.
 */
package com.miravan.vcs.data.bean.requestmodel;

/**
 * 标记已读时的一条消息: 消息id和消息类型
 */
public class MessageIdsBody {
    private int msgId;
    private int msgType;

    public MessageIdsBody(int msgId, int msgType) {
        this.msgId = msgId;
        this.msgType = msgType;
    }
}
