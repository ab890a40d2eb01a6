/*
 * Plain holder for one appointment's number, name, participant count, password, times, appointed
 * flag and appointing user, with no logic beyond getters and setters.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

/**
 * 描述	      : 预约名字相关的数据
 */

public class AppointNameData {

    private String appointmentNumber;
    private String appointmentName;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int partNumbers;
    private String password;
    /**
     * Every time here is stored as a raw string, and nothing in this class parses it or checks its
     * format.
     */
    private String actualStartTime;
    private String startTime;
    private String endTime;
    /**
     * Defaults to false; it is reached through isIsAppoint and setIsAppoint, which keep the field
     * name's prefix.
     */
    private boolean isAppoint;
    private String appointUser;

    public String getAppointUser() {
        return appointUser;
    }

    public void setAppointUser(String appointUser) {
        this.appointUser = appointUser;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public String getAppointmentNumber() {
        return appointmentNumber;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The accessor name is formed from the field isAppoint, so bean tools see the property as
     * isAppoint.
     */
    public boolean isIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(boolean isAppoint) {
        this.isAppoint = isAppoint;
    }

    public int getPartNumbers() {
        return partNumbers;
    }

    public void setPartNumbers(int partNumbers) {
        this.partNumbers = partNumbers;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }
}
