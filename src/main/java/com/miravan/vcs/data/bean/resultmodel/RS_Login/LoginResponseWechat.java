/*
 * Like LoginResponse, but its data is a UserLoginInfoWechat; toString renders just that field
 * inside LoginResponseWechat{...}.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class LoginResponseWechat extends BaseResponse {

     @Override
     public String toString() {
          return "LoginResponseWechat{" + "data=" + data + '}';
     }

     public UserLoginInfoWechat data;
}
