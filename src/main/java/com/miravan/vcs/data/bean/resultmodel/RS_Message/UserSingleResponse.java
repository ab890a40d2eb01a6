/*
 * Extends BaseSocketResponse with a private UserSingleData msgData behind a getter and setter;
 * toString wraps only that field as UserSingleResponse{msgData=...}, showing null when unset.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class UserSingleResponse extends BaseSocketResponse {
     private UserSingleData msgData;

     public UserSingleData getMsgData() {
          return msgData;
     }

     public void setMsgData(UserSingleData msgData) {
          this.msgData = msgData;
     }

     @Override
     public String toString() {
          return "UserSingleResponse{" + "msgData=" + msgData + '}';
     }
}
