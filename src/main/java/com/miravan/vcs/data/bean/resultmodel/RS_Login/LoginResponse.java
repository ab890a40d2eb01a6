/*
 * Extends BaseResponse with a public UserLoginInfo data field; toString prints only that field,
 * not inherited ones.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class LoginResponse extends BaseResponse {

     @Override
     public String toString() {
          return "LoginResponse{" + "data=" + data + '}';
     }

     public UserLoginInfo data;
}
