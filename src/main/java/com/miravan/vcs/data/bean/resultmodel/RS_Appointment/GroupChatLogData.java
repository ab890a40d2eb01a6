/*
 * Holds a list of GroupChatLogBean entries, and also extends BaseResponse, so it carries the base
 * response fields as well.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

public class GroupChatLogData extends BaseResponse {

    public List<GroupChatLogBean> list;

    @Override
    public String toString() {
        return "GroupChatLogData{" +
                "list=" + list +
                '}';
    }
}
