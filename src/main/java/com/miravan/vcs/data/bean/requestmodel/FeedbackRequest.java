/*
 * Holds a feedback category and free text. getType is the only getter, so the category can be read
 * back before sending; it stays 0 until setType is called.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 意见反馈的Request, type: 1~4 反馈类型, 0为未选
 */
public class FeedbackRequest extends BaseRequest {
    private int type;
    private String feedbackContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }
}
