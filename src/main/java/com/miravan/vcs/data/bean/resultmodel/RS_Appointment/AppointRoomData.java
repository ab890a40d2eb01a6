/*
 * Wraps a list of rooms. Unlike most result models here, it has setList and setters on the room
 * fields, so entries can be built and changed locally rather than only read.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import java.util.List;

/**
 * 会议室列表一页; 也用来在本地保存入会/搜索的历史记录
 */
public class AppointRoomData {
    private List<AppointRoomBean> list;

    public List<AppointRoomBean> getList() {
        return list;
    }

    public void setList(List<AppointRoomBean> list) {
        this.list = list;
    }

    /**
     * 一个会议室: status 0-空闲 其他-进行中
     */
    public static class AppointRoomBean {
        /**
         * roomNumber is a String here, while ConferenceJoinAnonymousRequest takes a long, so it
         * must be parsed before it is passed there.
         */
        private String roomNumber;
        private String hostPwd;
        private String roomName;
        private int status;

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getHostPwd() {
            return hostPwd;
        }

        public void setHostPwd(String hostPwd) {
            this.hostPwd = hostPwd;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getStatus() {
            return status;
        }
    }
}
