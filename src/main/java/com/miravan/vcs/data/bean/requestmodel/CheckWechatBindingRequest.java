package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 检查微信是否已绑定手机的Request (没有调用方设置字段)
 */
public class CheckWechatBindingRequest extends BaseRequest {
}
