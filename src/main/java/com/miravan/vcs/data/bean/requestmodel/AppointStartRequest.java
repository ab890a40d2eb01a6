/*
 * Request to start a scheduled meeting room: room number, list of appointed users, source,
 * enterprise id and host password, each given to Gson under the key in its annotation. The list is
 * serialized as appointmentUserList, even though its accessors are named getList and setList.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.request.BaseRequest;

import java.util.List;

/**
 * @描述 开启预约会议房间的Request
 */
public class AppointStartRequest extends BaseRequest {
    @Expose
    @SerializedName("roomNumber")
    private Long roomNumber;
    /**
     * The list is stored as the reference passed in and is not copied, so later changes the caller
     * makes to that list show up in this request.
     */
    @Expose
    @SerializedName("appointmentUserList")
    private List<com.miravan.vcs.data.bean.requestmodel.AppointStartItem> appointmentUserList;
    @Expose
    @SerializedName("source")
    private Integer source;// 来源
    @Expose
    @SerializedName("entId")
    private Integer entId;//企业id
    @Expose
    @SerializedName("hostPwd")
    private String hostPwd;//主持人密码


    public AppointStartRequest() {
    }

    /**
     * Leaves hostPwd null; set it with setHostPwd when a host password is needed. All fields are
     * boxed, so any of them can be null, and Gson by default omits null fields.
     */
    public AppointStartRequest(Long roomNumber, List<com.miravan.vcs.data.bean.requestmodel.AppointStartItem> list
            , Integer source, Integer entId) {
        this.roomNumber = roomNumber;
        this.appointmentUserList = list;
        this.source = source;
        this.entId = entId;
    }

    public List<com.miravan.vcs.data.bean.requestmodel.AppointStartItem> getList() {
        return appointmentUserList;
    }

    public void setList(List<com.miravan.vcs.data.bean.requestmodel.AppointStartItem> list) {
        this.appointmentUserList = list;
    }

    public Long getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Long roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getEntId() {
        return entId;
    }

    public void setEntId(Integer entId) {
        this.entId = entId;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public void setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
    }

    @Override
    public String toString() {
        // Labels the list as list rather than appointmentUserList, so log output and JSON use
        // different names.
        return "AppointStartRequest{" +
                "roomNumber=" + roomNumber +
                ", list=" + appointmentUserList +
                ", source=" + source +
                ", entId=" + entId +
                ", hostPwd='" + hostPwd + '\'' +
                '}';
    }
}
