/*
 * Response wrapper whose data is a GroupChatLogData, itself holding the chat log list.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class GroupChatLogResponse extends BaseResponse{
    public GroupChatLogData data;

    @Override
    public String toString() {
        return "GroupChatLogResponse{" +
                "data=" + data +
                '}';
    }
}
