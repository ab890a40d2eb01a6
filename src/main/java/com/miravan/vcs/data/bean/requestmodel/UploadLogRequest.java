/*
 * Carries one block of log text as a single string, set through setLogContent.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 上传网络日志的Request
 */
public class UploadLogRequest extends BaseRequest {
    private String logContent;

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
