/*
 * Response for checking an appointment id, whose payload is a single isLeisure value wrapped in an
 * inner bean.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 描述	      : 判断预约的id的Response
 */

public class AppointRoomJudgeResponse extends BaseResponse {
    public AppointRoomJudgeBean data;

    @Override
    public String toString() {
        return "AppointRoomJudgeResponse{" +
                "data=" + data +
                '}';
    }

    public class AppointRoomJudgeBean{
        @SerializedName(value = "isLeisure")
        @Expose
        private Integer isLeisure;

        public Integer getIsLeisure() {
            return isLeisure;
        }

        public void setIsLeisure(Integer isLeisure) {
            this.isLeisure = isLeisure;
        }

        /**
         * Prints isLeisure as-is, so a missing value appears as null.
         */
        @Override
        public String toString() {
            return "AppointRoomJudgeBean{" +
                    "isLeisure=" + isLeisure +
                    '}';
        }
    }
}
