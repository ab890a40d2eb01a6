/*
 * Response body for an idle-room lookup, carrying the room number and host password on top of
 * BaseResponse.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AppointLeisureRoomResponse extends BaseResponse {
    public AppointLeisureRoomBean data;

    @Override
    public String toString() {
        return "AppointLisureRoomJudgeBean{" +
                "data=" + data +
                '}';
    }

    public class AppointLeisureRoomBean{
        @SerializedName(value = "roomNumber")
        @Expose
        private Long roomNumber;
        @SerializedName(value = "hostPwd")
        @Expose
        private String hostPwd;

        /**
         * roomNumber is a boxed Long and is null when the key is absent, so unboxing it into a
         * long would throw.
         */
        public Long getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(Long roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getHostPwd() {
            return hostPwd;
        }

        public void setHostPwd(String hostPwd) {
            this.hostPwd = hostPwd;
        }

        @Override
        public String toString() {
            return "AppointLeisureRoomJudgeBean{" +
                    "roomNumber=" + roomNumber +
                    ", hostPwd='" + hostPwd + '\'' +
                    '}';
        }
    }

}
