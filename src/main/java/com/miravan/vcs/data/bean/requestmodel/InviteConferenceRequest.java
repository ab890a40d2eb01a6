/*
 * Meeting request body that can carry a room, an invite list and one user id each for mute, unmute
 * and kick, along with cid, enterprise id and source, written to JSON through Gson annotations. No
 * constructor is declared, so callers fill only the fields they need through setters.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.request.BaseRequest;

import java.util.List;

/**
 * Description：开启会议入参
 */
public class InviteConferenceRequest extends BaseRequest {


    /**
     * The int fields default to 0, and Gson writes primitive fields even when unset, so a user id
     * that is never set is sent as 0 rather than left out.
     */
    @Expose
    @SerializedName("mutedUserId")
    private int mutedUserId;
    @Expose
    @SerializedName("unmutedUserId")
    private int unmutedUserId;
    @Expose
    @SerializedName("kickUserId")
    private int kickUserId;
    @Expose
    @SerializedName("cid")
    private String cid;
    @Expose
    @SerializedName("entId")
    private int entId;
    /**
     * Null until setList is called, and with Gson defaults a null list is left out of the JSON.
     */
    @Expose
    @SerializedName("list")
    private List<InviteConferenceItem> list = null;
    /**
     * roomNumber is an int here, while the appointment requests hold it as long or Long.
     */
    @Expose
    @SerializedName("roomNumber")
    private int roomNumber;
    @Expose
    @SerializedName("source")
    private int source;
    private String puuid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPuuid() {
        return puuid;
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }


    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }


    public List<InviteConferenceItem> getList() {
        return list;
    }

    public void setList(List<InviteConferenceItem> list) {
        this.list = list;
    }

    public int getMutedUserId() {
        return mutedUserId;
    }

    public void setMutedUserId(int mutedUserId) {
        this.mutedUserId = mutedUserId;
    }

    public int getUnmutedUserId() {
        return unmutedUserId;
    }

    public void setUnmutedUserId(int unmutedUserId) {
        this.unmutedUserId = unmutedUserId;
    }

    public int getKickUserId() {
        return kickUserId;
    }

    public void setKickUserId(int kickUserId) {
        this.kickUserId = kickUserId;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    @Override
    public String toString() {
        return "InviteConferenceRequest{" +
                "cid='" + cid + '\'' +
                ", entId=" + entId +
                ", roomNumber=" + roomNumber +
                ", source=" + source +
                ", list=" + list +
                ", mutedUserId=" + mutedUserId +
                ", unmutedUserId=" + unmutedUserId +
                ", kickUserId=" + kickUserId +
                '}';
    }
}
