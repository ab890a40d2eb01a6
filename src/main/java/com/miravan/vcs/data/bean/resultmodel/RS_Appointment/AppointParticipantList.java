/*
 * Holds a conference's participant list and the caller's role type as parsed from a response. It
 * also holds three fields that client code fills in itself: a whiteboard flag, the id of the user
 * who started the whiteboard, and the caller's own puuid. Each ParticipantBean describes one
 * member, with int flags for collected, muted, online and hands-up state, plus role, ids and a
 * flow flag.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述	      : 群成员以及是否协助由
 */

public class AppointParticipantList {

    /**
     * Null until set; getList hands back this same list object, so edits made through it change
     * this instance.
     */
    private List<ParticipantBean> list;
    /**
     * A primitive int, so it is 0 when the value was never set.
     */
    private int roleType;

    //-------------------------------------------------------------------
    // 客户端自己定义的字段
    private int isExistWhiteBoard; //是否存在白板
    private String startWhiteBoardUserId; //判断白板是谁发起的
    private String myPuuid; //判断自己的puuid

    /**
     * Returns the stored reference directly, with no copy and no null check.
     */
    public List<ParticipantBean> getList() {
        return list;
    }

    public void setList(List<ParticipantBean> list) {
        this.list = list;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getIsExistWhiteBoard() {
        return isExistWhiteBoard;
    }

    public void setIsExistWhiteBoard(int isExistWhiteBoard) {
        this.isExistWhiteBoard = isExistWhiteBoard;
    }

    public String getStartWhiteBoardUserId() {
        return startWhiteBoardUserId;
    }

    public void setStartWhiteBoardUserId(String startWhiteBoardUserId) {
        this.startWhiteBoardUserId = startWhiteBoardUserId;
    }

    public String getMyPuuid() {
        return myPuuid;
    }

    public void setMyPuuid(String myPuuid) {
        this.myPuuid = myPuuid;
    }

    /**
     * Non-static inner class, so Java code needs an AppointParticipantList instance to create one.
     */
    public class ParticipantBean implements Serializable {

        @SerializedName(value = "displayName")
        @Expose
        private String displayName;

        /**
         * The state flags here are ints rather than booleans, so callers compare them against
         * numbers; a key missing from the JSON leaves the field at 0.
         */
        @SerializedName(value = "isCollected")
        @Expose
        private int isCollected;
        @SerializedName(value = "isMuted")
        @Expose
        private int isMuted;
        @SerializedName(value = "isOnline")
        @Expose
        private int isOnline;
        @SerializedName(value = "role")
        @Expose
        private int role;
        /**
         * userId is a numeric id, while puuid below is a separate string id; both are kept because
         * different callers may match on either.
         */
        @SerializedName(value = "userId")
        @Expose
        private int userId;
        @SerializedName(value = "puuid")
        @Expose
        private String puuid;
        @SerializedName(value ="entId")
        @Expose
        private int entId;
        @SerializedName(value ="flowFlag")
        @Expose
        private int flowFlag;
        @Expose
        @SerializedName("isHandsUp")
        private int isHandsUp;

        public String getPuuid() {
            return puuid;
        }

        public void setPuuid(String puuid) {
            this.puuid = puuid;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public int getIsMuted() {
            return isMuted;
        }

        public void setIsMuted(int isMuted) {
            this.isMuted = isMuted;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public int getFlowFlag() {
            return flowFlag;
        }

        public void setFlowFlag(int flowFlag) {
            this.flowFlag = flowFlag;
        }

        public int getIsHandsUp() {
            return isHandsUp;
        }

        public void setIsHandsUp(int isHandsUp) {
            this.isHandsUp = isHandsUp;
        }

        /**
         * Prints all ten fields, with puuid placed last even though it is declared earlier, which
         * is useful when logging a member.
         */
        @Override
        public String toString() {
            return "ParticipantBean{" +
                    "displayName='" + displayName + '\'' +
                    ", isCollected=" + isCollected +
                    ", isMuted=" + isMuted +
                    ", isOnline=" + isOnline +
                    ", role=" + role +
                    ", userId=" + userId +
                    ", entId=" + entId +
                    ", flowFlag=" + flowFlag +
                    ", isHandsUp=" + isHandsUp +
                    ", puuid='" + puuid + '\'' +
                    '}';
        }
    }
}
