/*
 * Room group message on top of BaseSocketResponse. msgData is a raw string whose meaning depends
 * on the message type, and its setter lets it be replaced after parsing.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

/**
 * 会议室群消息体 {msgType, msgData}: 4000白板数据, 5000聊天文字
 */
public class WhiteboardDataResponse extends BaseSocketResponse {
    private String msgData;

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }
}
