/*
 * Plain mutable holder for a password, room number, cid and conferenceRole, each read and written
 * through a matching getter and setter that does no checks.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Misc;

public class SupportRoomData {

    private String password;
    /**
     * Primitive int, so it reads 0 until set, and code cannot tell an unset room number from room
     * 0.
     */
    private int roomNumber;
    private String cid;
    private int conferenceRole;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getConferenceRole() {
        return conferenceRole;
    }

    public void setConferenceRole(int conferenceRole) {
        this.conferenceRole = conferenceRole;
    }

    @Override
    public String toString() {
        // A null password or cid prints as the text null inside the quotes, for example
        // password='null'.
        return "SupportRoomData{" +
                "password='" + password + '\'' +
                ", roomNumber=" + roomNumber +
                ", cid='" + cid + '\'' +
                ", conferenceRole=" + conferenceRole +
                '}';
    }
}
