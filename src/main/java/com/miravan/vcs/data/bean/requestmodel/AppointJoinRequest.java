/*
 * Request to join a scheduled meeting room by room number, password and enterprise id, with a
 * fixed source value.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * @描述 加入预约会议房间的Request
 */
public class AppointJoinRequest extends BaseRequest {
    private long roomNumber;
    private String password;
    private int entId;
    /**
     * source is final and set to 2, and it has no getter or setter, so nothing in this class can
     * change it.
     */
    private final int source = 2;


    public AppointJoinRequest() {
    }

    /**
     * Sets every mutable field; the no-argument constructor instead leaves roomNumber and entId at
     * 0 and password null.
     */
    public AppointJoinRequest(long roomNumber, String password, int entId) {
        this.roomNumber = roomNumber;
        this.password = password;
        this.entId = entId;
    }

    public long getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(long roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    @Override
    public String toString() {
        return "AppointJoinRequest{" +
                "roomNumber=" + roomNumber +
                ", password='" + password + '\'' +
                ", entId=" + entId +
                ", source=" + source +
                '}';
    }
}
