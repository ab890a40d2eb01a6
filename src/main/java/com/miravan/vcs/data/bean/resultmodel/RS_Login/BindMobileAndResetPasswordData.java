/*
 * Wraps a single int isLogin (sample 0) behind a getter and setter; unset, it reads 0.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

public class BindMobileAndResetPasswordData {
     public int getIsLogin() {
          return isLogin;
     }

     public void setIsLogin(int isLogin) {
          this.isLogin = isLogin;
     }

     /**
      * isLogin : 0
      */

     private int isLogin;
}
