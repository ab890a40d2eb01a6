/*
 * Extends BaseResponse with a SipName payload that Gson binds from the JSON key data, and a
 * toString that prints only that payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class SipNameResponse extends BaseResponse{


    @Expose
    @SerializedName("data")
    public SipName data;

    @Override
    public String toString() {
        return "SipNameResponse{" +
                "data=" + data +
                '}';
    }
}
