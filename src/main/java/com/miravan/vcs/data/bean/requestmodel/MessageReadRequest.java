/*
 * Body for marking messages as read, holding a list of MessageIdsBody entries; unlike the other
 * requests it does not extend BaseRequest.
 */
package com.miravan.vcs.data.bean.requestmodel;

import java.util.List;

/**
 * @描述：标记消息已读
 */
public class MessageReadRequest {
    private List<MessageIdsBody> msgIds;

    public MessageReadRequest() {
    }

    public List<MessageIdsBody> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<MessageIdsBody> msgIds) {
        this.msgIds = msgIds;
    }
}
