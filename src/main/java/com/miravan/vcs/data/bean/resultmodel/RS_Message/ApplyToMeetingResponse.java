/*
 * Extends BaseSocketResponse with a private ApplyToMeetingData msgData behind a getter and setter.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class ApplyToMeetingResponse extends BaseSocketResponse {

     private ApplyToMeetingData msgData;

     public ApplyToMeetingData getMsgData() {
          return msgData;
     }

     public void setMsgData(ApplyToMeetingData msgData) {
          this.msgData = msgData;
     }

     /**
      * ApplyToMeetingData has no toString of its own, so the nested value prints in Object's
      * default form, or as null when unset.
      */
     @Override
     public String toString() {
          return "ApplyToMeetingResponse{" + "msgData=" + msgData + '}';
     }
}
