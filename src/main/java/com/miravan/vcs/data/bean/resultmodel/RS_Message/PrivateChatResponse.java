/*
 * Socket message for a private chat: the text plus the sender's id and name, all read-only
 * strings, on top of BaseSocketResponse's fields.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

/**
 * XMPP 6000 私聊消息: msgData为消息文字, 发送人为 fromUserId-fromName
 */
public class PrivateChatResponse extends BaseSocketResponse {
    private String msgData;
    private String fromUserId;
    private String fromName;

    public String getMsgData() {
        return msgData;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromName() {
        return fromName;
    }
}
