/*
 * Response wrapper that adds an AppointmentList as data on top of BaseResponse, with toString
 * delegating to it.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 描述	      : 预约列表
 */
public class AppointmentListResponse extends BaseResponse {
    public AppointmentList data;

    @Override
    public String toString() {
        return "AppointmentListResponse{" +
                "data=" + data +
                '}';
    }
}
