/*
 * Sends one vote: the meeting cid plus the chosen option ids. getOptionIds returns the stored list
 * itself, so changes made to it after setOptionIds are sent as well.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

import java.util.List;

/**
 * 投票的Request: 会议cid和选中的选项id
 */
public class VoteRequest extends BaseRequest {
    private String cid;
    private List<Integer> optionIds;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<Integer> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }
}
