/*
 * Response for one appointment's details. The inner AppointmentDetail holds who booked it, its
 * description, id, name and number, its start and end times and host password. It also holds the
 * participant users, an enter flag, share title, content and URL, the cid, a vote flag, a
 * participant count and a live-flow value. Every field is private behind a getter and setter. None
 * carries a Gson annotation, so a Gson mapping uses the field names as JSON keys.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AppointmentDetailResponse extends BaseResponse {

    /**
     * Public and null when the response has no data object.
     */
    public AppointmentDetail data;

    @Override
    public String toString() {
        return "AppointmentDetailResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so Java code can only create one through an enclosing
     * AppointmentDetailResponse.
     */
    public class AppointmentDetail{
        private String appointUser;
        private String appointmentDesc;
        /**
         * Ids and numbers are kept as strings, so leading zeros or non-digit characters pass
         * through unchanged.
         */
        private String appointmentId;
        private String appointmentName;
        private String appointmentNumber;
        private String endTime;
        private String hostPwd;
        /**
         * participantUsers is one string rather than a list, and this class does no splitting or
         * parsing of it.
         */
        private String participantUsers;
        /**
         * startTime and endTime are raw strings, and nothing here checks their format or their
         * order.
         */
        private String startTime;
        private int isEnter;//是否能进会

        /**
         * The three share fields are independent strings; any of them may be null when the
         * response leaves it out.
         */
        private String shareContent;
        private String shareTitle;
        private String shareUrl;

        private String cid;
        /**
         * isVote and participantCount are primitive ints, so a missing key reads as 0 and cannot
         * be told apart from an explicit 0.
         */
        private int isVote;
        private int participantCount;
        /**
         * liveFlow is a string, unlike the int flow flag on ParticipantBean.
         */
        private String liveFlow;

        public String getAppointUser() {
            return appointUser;
        }

        public void setAppointUser(String appointUser) {
            this.appointUser = appointUser;
        }

        public String getAppointmentDesc() {
            return appointmentDesc;
        }

        public void setAppointmentDesc(String appointmentDesc) {
            this.appointmentDesc = appointmentDesc;
        }

        public String getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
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

        public String getHostPwd() {
            return hostPwd;
        }

        public void setHostPwd(String hostPwd) {
            this.hostPwd = hostPwd;
        }

        public String getParticipantUsers() {
            return participantUsers;
        }

        public void setParticipantUsers(String participantUsers) {
            this.participantUsers = participantUsers;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getIsEnter() {
            return isEnter;
        }

        public void setIsEnter(int isEnter) {
            this.isEnter = isEnter;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public int getParticipantCount() {
            return participantCount;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public String getLiveFlow() {
            return liveFlow;
        }

        public void setLiveFlow(String liveFlow) {
            this.liveFlow = liveFlow;
        }

        /**
         * Prints all seventeen fields in declaration order, quoting the strings and leaving the
         * ints bare.
         */
        @Override
        public String toString() {
            return "AppointmentDetail{" +
                    "appointUser='" + appointUser + '\'' +
                    ", appointmentDesc='" + appointmentDesc + '\'' +
                    ", appointmentId='" + appointmentId + '\'' +
                    ", appointmentName='" + appointmentName + '\'' +
                    ", appointmentNumber='" + appointmentNumber + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", hostPwd='" + hostPwd + '\'' +
                    ", participantUsers='" + participantUsers + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", isEnter=" + isEnter +
                    ", shareContent='" + shareContent + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", cid='" + cid + '\'' +
                    ", isVote=" + isVote +
                    ", participantCount=" + participantCount +
                    ", liveFlow='" + liveFlow + '\'' +
                    '}';
        }
    }

}
