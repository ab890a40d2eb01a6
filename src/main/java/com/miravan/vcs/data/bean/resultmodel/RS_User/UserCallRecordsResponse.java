/*
 * Extends BaseResponse with a private UserCallRecordsData payload that callers reach only through
 * getData and setData, and a toString that shows just that payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class UserCallRecordsResponse extends BaseResponse {

    private UserCallRecordsData data;


    public UserCallRecordsData getData() {
        return data;
    }

    public void setData(UserCallRecordsData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserCallRecordsResponse{" +
                "data=" + data +
                '}';
    }
}
