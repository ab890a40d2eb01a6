/*
 * One page of scheduled meetings. Each Appointment holds an id, name, number, host password,
 * organizer, and start and end times. Only getters exist, so the data is read-only once filled.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import java.util.List;

/**
 * 预约会议列表一页
 */
public class AppointmentList {
    private List<Appointment> list;

    public List<Appointment> getList() {
        return list;
    }

    /**
     * 一个预约会议: 时间为"yyyy-MM-dd HH:mm:ss"字符串; isAppoint 1-我预约的; isEnter 1-可入会
     */
    public static class Appointment {
        private String appointmentId;
        private String appointmentName;
        private String appointmentNumber;
        private String hostPwd;
        private String appointUser;
        /**
         * Start and end stay as text, so duration checks need parsing with the documented pattern
         * first. Because that pattern is fixed-width and zero-padded, plain string comparison
         * already puts the values in time order.
         */
        private String startTime;
        private String endTime;
        private int isAppoint;
        private int isEnter;

        public String getAppointmentId() {
            return appointmentId;
        }

        public String getAppointmentName() {
            return appointmentName;
        }

        public String getAppointmentNumber() {
            return appointmentNumber;
        }

        public String getHostPwd() {
            return hostPwd;
        }

        public String getAppointUser() {
            return appointUser;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsAppoint() {
            return isAppoint;
        }

        public int getIsEnter() {
            return isEnter;
        }
    }
}
