/*
 * Extends BaseResponse with a private VersionInfos payload reached through getData and setData.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import com.miravan.vcs.data.bean.base.response.BaseResponse;


public class VersionResponse extends BaseResponse {
    private VersionInfos data;

    public VersionInfos getData() {
        return data;
    }

    public void setData(VersionInfos data) {
        this.data = data;
    }

}
