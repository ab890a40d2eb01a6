/*
 * Pairs an int isRegister (sample 1) with a UserLoginInfo user, each behind a getter and setter;
 * the setter stores the given user reference as is, so the caller and this object share the same
 * instance.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

public class BindMobileData {
     public int getIsRegister() {
          return isRegister;
     }

     public void setIsRegister(int isRegister) {
          this.isRegister = isRegister;
     }

     public UserLoginInfo getUser() {
          return user;
     }

     public void setUser(UserLoginInfo user) {
          this.user = user;
     }

     /**
      * isRegister : 1
      */

     private int isRegister;
     private UserLoginInfo user;

}
