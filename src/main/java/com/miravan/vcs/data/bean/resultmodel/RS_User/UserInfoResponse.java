/*
 * Extends BaseResponse with a public UserInfo payload, data, and a toString that prints only that
 * payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    public UserInfo data;

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "data=" + data +
                '}';
    }
}
