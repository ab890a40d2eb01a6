/*
 * Response wrapper whose data is a list of AppointVoteBean, null when the body has none.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

public class AppointVotesResponse extends BaseResponse{
    //data集合
    public List<AppointVoteBean> data;

    @Override
    public String toString() {
        return "AppointVotesResponse{" +
                "data=" + data +
                '}';
    }
}
