/*
 * Holds a String xmppUsername and an int isNewWhiteboard, each with a getter and setter, and
 * extends BaseSocketResponse. LaunchWhiteboardMessage nests it as msgData, in the same way
 * FinishWhiteboardMessage nests FinishWhiteboardData.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class LaunchWhiteboardData extends BaseSocketResponse {
     private String xmppUsername;
     private int isNewWhiteboard;

     public String getXmppUsername() {
          return xmppUsername;
     }

     public void setXmppUsername(String xmppUsername) {
          this.xmppUsername = xmppUsername;
     }

     public int getIsNewWhiteboard() {
          return isNewWhiteboard;
     }

     public void setIsNewWhiteboard(int isNewWhiteboard) {
          this.isNewWhiteboard = isNewWhiteboard;
     }

     /**
      * Only xmppUsername appears, in single quotes, e.g. LaunchWhiteboardData{xmppUsername='null'}
      * before it is set; isNewWhiteboard is not printed.
      */
     @Override
     public String toString() {
          return "LaunchWhiteboardData{" + "xmppUsername='" + xmppUsername + '\'' + '}';
     }
}
