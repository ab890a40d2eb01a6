/*
 * Extends BaseSocketResponse with a public msgData field of type AppointInviteData, shaped like
 * the sample.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class AppointInviteResponse extends BaseSocketResponse {

     /**
      * msgData : {"meetingId":1,"message":"aaa","time":10000000000000}
      */

     public AppointInviteData msgData;

     /**
      * Prints only msgData, delegating to AppointInviteData's own toString, or null when unset.
      */
     @Override
     public String toString() {
          return "AppointInviteResponse{" + "msgDate=" + msgData + '}';
     }
}
