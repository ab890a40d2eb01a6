/*
 * Adds the message-list page, as a public data field, to BaseResponse's common fields.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 消息列表的返回
 */
public class MessageDataResponse extends BaseResponse {
    public MessageData data;
}
