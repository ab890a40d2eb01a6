/*
 * Carries the new enterprise's name and contact email. Both strings stay null unless their setters
 * are called.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 创建企业的Request
 */
public class CreateEnterpriseRequest extends BaseRequest {
    private String entName;
    private String email;

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
