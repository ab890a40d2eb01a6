/*
 * Adds to BaseResponse a public data list of EntChildOrgBean entries, null until assigned.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

public class EntChildOrgsResponse extends BaseResponse {
     public List<EntChildOrgBean> data;
}
