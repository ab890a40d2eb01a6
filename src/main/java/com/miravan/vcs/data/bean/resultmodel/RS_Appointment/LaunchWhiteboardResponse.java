/*
 * Response wrapper that adds a LaunchWhiteboardData as data on top of BaseResponse, with toString
 * delegating to it.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class LaunchWhiteboardResponse extends BaseResponse {

    /**
     * data : {"isExistNoEndWhiteboard":1}
     */

    public LaunchWhiteboardData data;

    @Override
    public String toString() {
        return "LaunchWhiteboardResponse{" +
                "data=" + data +
                '}';
    }
}
