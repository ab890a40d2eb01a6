/*
 * Extends BaseResponse with one public RefreshOAuthTokenData payload field named data.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Misc;

import com.miravan.vcs.data.bean.base.response.BaseResponse;


public class RefreshOAuthTokenResponse extends BaseResponse {

    public RefreshOAuthTokenData data;
}
