/*
 * Extends BaseSocketResponse with a public msgData field of type InviteToMeetingData, which the
 * sample shows as a JSON object.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class InviteToMeetingResponse extends BaseSocketResponse {

     /**
      * msgData : {"createrName":"aaa","createrXmppUsername":1,"meetingId":1,"message":"aaa"}
      */

     public InviteToMeetingData msgData;

     /**
      * Prints only msgData, delegating to InviteToMeetingData's own toString.
      */
     @Override
     public String toString() {
          return "InviteToMeetingResponse{" + "msgData=" + msgData + '}';
     }
}
