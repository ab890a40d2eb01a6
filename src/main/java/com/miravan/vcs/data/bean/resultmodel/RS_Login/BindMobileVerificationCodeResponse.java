/*
 * Extends BaseResponse with one public data field of type BindMobileVerificationCodeData, which
 * itself also extends BaseResponse.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class BindMobileVerificationCodeResponse extends BaseResponse {

     /**
      * data : {"bindMsg":"已绑定","isBindedWechat":1,"isRegister":1}
      */

     public BindMobileVerificationCodeData data;

}
