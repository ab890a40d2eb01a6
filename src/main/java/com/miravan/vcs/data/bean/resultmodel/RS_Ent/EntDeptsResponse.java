/*
 * Extends BaseResponse with a public data list of EntDeptBean items, null until assigned.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

public class EntDeptsResponse extends BaseResponse {
     public List<EntDeptBean> data;

}
