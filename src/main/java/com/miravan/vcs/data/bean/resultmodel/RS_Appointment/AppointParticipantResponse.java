/*
 * Response wrapper that adds one AppointParticipantList as data on top of BaseResponse.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 描述	      : 请求群成员列表的返回
 */

public class AppointParticipantResponse extends BaseResponse {

    /**
     * Null when the response body has no data object.
     */
    private AppointParticipantList data;

    public AppointParticipantList getData() {
        return data;
    }

    public void setData(AppointParticipantList data) {
        this.data = data;
    }
}
