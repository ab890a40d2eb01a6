/*
 * Wraps a single keywords string that is fixed in the constructor; there is no setter.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 列表搜索的Request, keywords为空串时不过滤
 */
public class SearchRequest extends BaseRequest {
    private String keywords;

    public SearchRequest(String keywords) {
        this.keywords = keywords;
    }
}
