/*
 * Holds the one int field returned by the launch-whiteboard call, which tells whether a whiteboard
 * that has not ended already exists.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

/**
 * 发起白板接口的返回数据bean对象
 */

public class LaunchWhiteboardData {

    /**
     * isExistNoEndWhiteboard : 1
     */

    private int isExistNoEndWhiteboard;

    /**
     * Returns 0 when the value was never set, the same as an explicit 0 from the server.
     */
    public int getIsExistNoEndWhiteboard() {
        return isExistNoEndWhiteboard;
    }

    public void setIsExistNoEndWhiteboard(int isExistNoEndWhiteboard) {
        this.isExistNoEndWhiteboard = isExistNoEndWhiteboard;
    }
}
