/*
 * Pairs an int isBindedMobile (sample 1) with a nested UserLoginInfo user, each behind a getter
 * and setter; they start at 0 and null, and the setter keeps the given user reference without
 * copying it.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

public class UserLoginInfoWechat{
     public int getIsBindedMobile() {
          return isBindedMobile;
     }

     public void setIsBindedMobile(int isBindedMobile) {
          this.isBindedMobile = isBindedMobile;
     }

     public UserLoginInfo getUser() {
          return user;
     }

     public void setUser(UserLoginInfo user) {
          this.user = user;
     }

     /**
      * isBindedMobile : 1
      */

     private int isBindedMobile;
     private UserLoginInfo user;

}
