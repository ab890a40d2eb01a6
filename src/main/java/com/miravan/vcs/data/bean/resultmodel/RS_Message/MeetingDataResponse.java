/*
 * Extends BaseSocketResponse with a private MeetingData msgData behind a getter and setter;
 * toString prints only msgData through MeetingData's own toString, or null when unset.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class MeetingDataResponse extends BaseSocketResponse {
     private MeetingData msgData;

     public MeetingData getMsgData() {
          return msgData;
     }

     public void setMsgData(MeetingData msgData) {
          this.msgData = msgData;
     }

     @Override
     public String toString() {
          return "MeetingDataResponse{" + "msgData=" + msgData + '}';
     }
}
