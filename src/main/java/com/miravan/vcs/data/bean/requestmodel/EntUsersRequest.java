package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 描述: 获取企业会议联系人
 */

public class EntUsersRequest extends BaseRequest {
}
