/*
 * Extends BaseSocketResponse with a public msgData field of type AddressVersionData; toString
 * wraps that field's own text as AddressVersionResponse{msgData=AddressVersionData{...}}, or shows
 * msgData=null when unset.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;

public class AddressVersionResponse extends BaseSocketResponse {
     /**
      * msgData : {"versionTime":"aaa","friendUserId":1,"type":1,"userId":1}
      */

     public AddressVersionData msgData;

     @Override
     public String toString() {
          return "AddressVersionResponse{" + "msgData=" + msgData + '}';
     }
}
