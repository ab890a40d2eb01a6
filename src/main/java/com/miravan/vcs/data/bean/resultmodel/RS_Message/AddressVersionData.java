/*
 * Holds four public fields named as in the sample keys: versionTime as a string, and friendUserId,
 * type and userId as ints.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

public class AddressVersionData {
     /**
      * versionTime : aaa
      * friendUserId : 1
      * type : 1
      * userId : 1
      */

     public String versionTime;
     public int friendUserId;
     public int type;
     public int userId;

     /**
      * Quotes versionTime in single quotes and prints the ints bare; for the sample this gives
      * AddressVersionData{versionTime='aaa', friendUserId=1, type=1, userId=1}.
      */
     @Override
     public String toString() {
          return "AddressVersionData{" + "versionTime='" + versionTime + '\'' + ", friendUserId=" + friendUserId + ", type=" + type + ", userId=" + userId + '}';
     }
}
