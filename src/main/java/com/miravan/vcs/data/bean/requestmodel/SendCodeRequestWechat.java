package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 微信绑定手机时获取验证码的Request (没有调用方设置字段)
 */
public class SendCodeRequestWechat extends BaseRequest {
}
