/*
 * Response for fetching the data needed to join a meeting. The inner AppointmentCid carries the
 * cid, password, room number, conference role, collect flag and join URL, plus a try-order flag
 * and its prompt text. The six public fields can be read directly or through getters. isTryOrder
 * and tryPrompt are private and reachable only through their accessors.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * 获取参会token_baseresponse
 * <p/>
 */
public class AppointmentCidResponse extends BaseResponse {

    public AppointmentCid data;

    @Override
    public String toString() {
        return "AppointmentCidResponse{" +
                "data=" + data +
                '}';
    }

    public class AppointmentCid{
        /**
         * There are no Gson annotations here, so each field maps to the JSON key with its own
         * name.
         */
        public String cid;
        public String password;
        /**
         * An int here, so a missing room number reads as 0 instead of null.
         */
        public int roomNumber;
        public String conferenceRole;
        public int isCanCollect; // 是否收藏
        public String joinUrl;

        /**
         * A primitive boolean, so it defaults to false. Its accessors are isTryOrder and
         * setTryOrder, which drop the field's is prefix.
         */
        private boolean isTryOrder;
        private String tryPrompt;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getConferenceRole() {
            return conferenceRole;
        }

        public void setConferenceRole(String conferenceRole) {
            this.conferenceRole = conferenceRole;
        }

        public int getIsCanCollect() {
            return isCanCollect;
        }

        public void setIsCanCollect(int isCanCollect) {
            this.isCanCollect = isCanCollect;
        }

        public int getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getJoinUrl() {
            return joinUrl;
        }

        public void setJoinUrl(String joinUrl) {
            this.joinUrl = joinUrl;
        }

        public boolean isTryOrder() {
            return isTryOrder;
        }

        /**
         * Assigns without this because the parameter name tryOrder differs from the field name.
         */
        public void setTryOrder(boolean tryOrder) {
            isTryOrder = tryOrder;
        }

        public String getTryPrompt() {
            return tryPrompt;
        }

        public void setTryPrompt(String tryPrompt) {
            this.tryPrompt = tryPrompt;
        }

        /**
         * Prints all eight fields in declaration order, with the strings quoted and the numbers
         * and boolean left bare.
         */
        @Override
        public String toString() {
            return "AppointmentCid{" +
                    "cid='" + cid + '\'' +
                    ", password='" + password + '\'' +
                    ", roomNumber=" + roomNumber +
                    ", conferenceRole='" + conferenceRole + '\'' +
                    ", isCanCollect=" + isCanCollect +
                    ", joinUrl='" + joinUrl + '\'' +
                    ", isTryOrder=" + isTryOrder +
                    ", tryPrompt='" + tryPrompt + '\'' +
                    '}';
        }
    }
}
