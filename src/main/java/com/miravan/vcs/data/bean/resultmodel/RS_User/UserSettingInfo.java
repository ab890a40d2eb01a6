/*
 * Mutable holder for netMode, openCamera and callRate, built either empty or all at once through
 * the three-argument constructor, then read or changed through its getters and setters.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

public class UserSettingInfo {


    private int netMode;

    private int openCamera;

    private String callRate;


    /**
     * Leaves both int fields at 0 and callRate null.
     */
    public UserSettingInfo() {
    }

    /**
     * Stores the three values exactly as given, with no range or null checks.
     */
    public UserSettingInfo(int netMode, int openCamera, String callRate) {
        this.netMode = netMode;
        this.openCamera = openCamera;
        this.callRate = callRate;

    }


    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public int getOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(int openCamera) {
        this.openCamera = openCamera;
    }

    public String getCallRate() {
        return callRate;
    }

    public void setCallRate(String callRate) {
        this.callRate = callRate;
    }

    @Override
    public String toString() {
        return "UserSettingInfo{" +
                "netMode=" + netMode +
                ", openCamera=" + openCamera +
                ", callRate='" + callRate + '\'' +
                '}';
    }
}
