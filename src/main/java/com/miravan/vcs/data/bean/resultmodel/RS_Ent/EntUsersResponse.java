/*
 * Declares no members of its own, so it carries only what BaseResponse defines.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class EntUsersResponse extends BaseResponse {
}
