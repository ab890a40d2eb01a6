/*
 * Extends BaseSocketResponse with a private LaunchWhiteboardData msgData reached through a getter
 * and setter.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class LaunchWhiteboardMessage extends BaseSocketResponse {
     private LaunchWhiteboardData msgData;

     public LaunchWhiteboardData getMsgData() {
          return msgData;
     }

     public void setMsgData(LaunchWhiteboardData msgData) {
          this.msgData = msgData;
     }

     /**
      * Nests the data's own text, e.g.
      * LaunchWhiteboardMessage{msgData=LaunchWhiteboardData{xmppUsername='u1'}}, or msgData=null
      * when unset.
      */
     @Override
     public String toString() {
          return "LaunchWhiteboardMessage{" + "msgData=" + msgData + '}';
     }
}
