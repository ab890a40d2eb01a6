/*
 * Carries three values, the string bindMsg and the ints isBindedWechat and isRegister, each behind
 * a getter and setter and named as in the sample keys below. Unset, the ints read 0 and bindMsg is
 * null. It also extends BaseResponse and so inherits what that class declares.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class BindMobileVerificationCodeData extends BaseResponse {
     public String getBindMsg() {
          return bindMsg;
     }

     public void setBindMsg(String bindMsg) {
          this.bindMsg = bindMsg;
     }

     public int getIsBindedWechat() {
          return isBindedWechat;
     }

     public void setIsBindedWechat(int isBindedWechat) {
          this.isBindedWechat = isBindedWechat;
     }

     public int getIsRegister() {
          return isRegister;
     }

     public void setIsRegister(int isRegister) {
          this.isRegister = isRegister;
     }

     /**
      * bindMsg : 已绑定
      * isBindedWechat : 1
      * isRegister : 1
      */

     private String bindMsg;
     private int isBindedWechat;
     private int isRegister;
}
