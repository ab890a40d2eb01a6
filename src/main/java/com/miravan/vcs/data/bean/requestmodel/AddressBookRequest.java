/*
 * Address book list request with a query condition and two local version timestamps, one for the
 * enterprise and one for the user, all strings written under matching JSON keys.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * @描述:通讯录列表的Request
 */
public class AddressBookRequest extends BaseRequest {
    /**
     * No constructor sets these fields, so each stays null until its setter is called, and with
     * Gson's default settings a null field is left out of the JSON.
     */
    @Expose
    @SerializedName("conditions")
    private String conditions;// 查询条件
    @Expose
    @SerializedName("entVersionTime")
    private String entVersionTime;// 本地企业时间戳
    @Expose
    @SerializedName("userVersionTime")
    private String userVersionTime;// 本地用户时间戳

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getEntVersionTime() {
        return entVersionTime;
    }

    public void setEntVersionTime(String entVersionTime) {
        this.entVersionTime = entVersionTime;
    }

    public String getUserVersionTime() {
        return userVersionTime;
    }

    public void setUserVersionTime(String userVersionTime) {
        this.userVersionTime = userVersionTime;
    }

    @Override
    public String toString() {
        // Each value is quoted, so an unset field prints as 'null'.
        return "AddressBookRequest{" +
                "conditions='" + conditions + '\'' +
                ", entVersionTime='" + entVersionTime + '\'' +
                ", userVersionTime='" + userVersionTime + '\'' +
                '}';
    }
}
