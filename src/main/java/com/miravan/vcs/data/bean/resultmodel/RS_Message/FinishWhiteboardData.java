/*
 * Holds a String xmppUsername and an int isErrorEnd, each with a getter and setter. It extends
 * BaseSocketResponse, and FinishWhiteboardMessage nests it as msgData.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class FinishWhiteboardData extends BaseSocketResponse {
     private String xmppUsername;
     private int isErrorEnd;

     public String getXmppUsername() {
          return xmppUsername;
     }

     public void setXmppUsername(String xmppUsername) {
          this.xmppUsername = xmppUsername;
     }

     public int getIsErrorEnd() {
          return isErrorEnd;
     }

     public void setIsErrorEnd(int isErrorEnd) {
          this.isErrorEnd = isErrorEnd;
     }

     /**
      * Only xmppUsername appears, wrapped in single quotes, e.g.
      * FinishWhiteboardData{xmppUsername='u1'}; a null name prints as 'null', and isErrorEnd and
      * inherited fields are not printed.
      */
     @Override
     public String toString() {
          return "FinishWhiteboardData{" + "xmppUsername='" + xmppUsername + '\'' + '}';
     }
}
