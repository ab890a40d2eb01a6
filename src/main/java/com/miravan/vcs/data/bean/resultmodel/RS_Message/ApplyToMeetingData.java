/*
 * Plain holder of nine private fields, three ints and six strings, each with a getter and setter.
 * The accessors only read or write their field with no checks, so null or empty strings pass
 * through and unset ints read 0. ApplyToMeetingResponse carries one of these as its msgData. It
 * declares no toString, so printing it gives Object's default class-and-hash text rather than its
 * field values.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

public class ApplyToMeetingData {

     private int apiUserId;
     private String password;
     private String roomNumber;
     private String webrtcAddress;
     private String webrtcXmppIp;
     private String xmppPassword;
     private String xmppServer;
     /**
      * Here xmppUsername is an int, whereas FinishWhiteboardData and LaunchWhiteboardData declare
      * a field of the same name as a String.
      */
     private int xmppUsername;
     private int userId;

     public int getApiUserId() {
          return apiUserId;
     }

     public void setApiUserId(int apiUserId) {
          this.apiUserId = apiUserId;
     }

     public int getXmppUsername() {
          return xmppUsername;
     }

     public void setXmppUsername(int xmppUsername) {
          this.xmppUsername = xmppUsername;
     }

     public String getPassword() {
          return password;
     }

     public void setPassword(String password) {
          this.password = password;
     }

     public String getWebrtcAddress() {
          return webrtcAddress;
     }

     public void setWebrtcAddress(String webrtcAddress) {
          this.webrtcAddress = webrtcAddress;
     }

     public String getRoomNumber() {
          return roomNumber;
     }

     public void setRoomNumber(String roomNumber) {
          this.roomNumber = roomNumber;
     }

     public String getXmppPassword() {
          return xmppPassword;
     }

     public void setXmppPassword(String xmppPassword) {
          this.xmppPassword = xmppPassword;
     }

     public String getXmppServer() {
          return xmppServer;
     }

     public void setXmppServer(String xmppServer) {
          this.xmppServer = xmppServer;
     }

     public String getWebrtcXmppIp() {
          return webrtcXmppIp;
     }

     public void setWebrtcXmppIp(String webrtcXmppIp) {
          this.webrtcXmppIp = webrtcXmppIp;
     }

     public int getUserId() {
          return userId;
     }

     public void setUserId(int userId) {
          this.userId = userId;
     }
}
