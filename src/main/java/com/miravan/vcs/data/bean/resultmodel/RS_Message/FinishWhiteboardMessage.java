/*
 * Extends BaseSocketResponse with a private FinishWhiteboardData msgData exposed through a getter
 * and setter.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class FinishWhiteboardMessage extends BaseSocketResponse {
     private FinishWhiteboardData msgData;

     public FinishWhiteboardData getMsgData() {
          return msgData;
     }

     public void setMsgData(FinishWhiteboardData msgData) {
          this.msgData = msgData;
     }

     /**
      * Nests the data's own text, e.g.
      * FinishWhiteboardMessage{msgData=FinishWhiteboardData{xmppUsername='u1'}}, or msgData=null
      * when unset.
      */
     @Override
     public String toString() {
          return "FinishWhiteboardMessage{" + "msgData=" + msgData + '}';
     }
}
