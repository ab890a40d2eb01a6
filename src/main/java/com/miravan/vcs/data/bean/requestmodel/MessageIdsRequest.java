/*
 * Wraps a list of message ids. The list is stored and returned as the same reference, not a copy.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

import java.util.List;

/**
 * 删除消息的Request, 只带消息id
 */
public class MessageIdsRequest extends BaseRequest {
    private List<Integer> msgIds;

    public List<Integer> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Integer> msgIds) {
        this.msgIds = msgIds;
    }
}
