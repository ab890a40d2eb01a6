/*
 * Response wrapper that adds one AppointNameData as data on top of BaseResponse.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 描述	      : 预约名字的请求返回
 */

public class AppointNameResponse extends BaseResponse {
    private AppointNameData data;

    public AppointNameData getData() {
        return data;
    }

    public void setData(AppointNameData data) {
        this.data = data;
    }
}
