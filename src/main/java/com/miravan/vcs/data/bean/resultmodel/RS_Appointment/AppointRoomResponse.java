/*
 * Response wrapper that adds an AppointRoomData as data on top of BaseResponse, with a toString
 * that delegates to that object.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 描述	      : 给BaseResponse加上房间号和密码的bean对象
 */
public class AppointRoomResponse extends BaseResponse {
    public AppointRoomData data;

    @Override
    public String toString() {
        return "AppointRoomResponse{" +
                "data=" + data +
                '}';
    }
}
