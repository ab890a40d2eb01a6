/*
 * Extends BaseResponse with one public data field holding a BindMobileAndResetPasswordData, null
 * until assigned.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class BindMobileAndResetPasswordResponse extends BaseResponse {

     public BindMobileAndResetPasswordData data;

}
