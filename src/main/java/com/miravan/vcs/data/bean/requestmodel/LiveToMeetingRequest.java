/*
 * Carries only a free-text comment sent with the request to move from the live room into the
 * meeting.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 直播间申请入会的Request
 */
public class LiveToMeetingRequest extends BaseRequest {
    private String comment;

    public void setComment(String comment) {
        this.comment = comment;
    }
}
