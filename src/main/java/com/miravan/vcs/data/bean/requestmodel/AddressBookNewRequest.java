/*
 * Address book list request with three string fields, written to JSON under the keys entId, cid
 * and queryKey through Gson annotations.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * Desc:      通讯录列表的Request
 */
public class AddressBookNewRequest extends BaseRequest {
    @Expose
    @SerializedName("entId")
    private String entId;
    @Expose
    @SerializedName("cid")
    private String cid;
    @Expose
    @SerializedName("queryKey")
    private String queryKey;

    /**
     * All three fields start as empty strings rather than null, so a request sent without calling
     * the setters still carries each key, because Gson by default omits only null fields.
     */
    public AddressBookNewRequest() {
        entId = "";
        cid = "";
        queryKey = "";
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    @Override
    public String toString() {
        // Shows only entId, so cid and queryKey do not appear in log output.
        return "AddressBookNewRequest{" +
                "entId='" + entId + '\'' +
                '}';
    }
}
