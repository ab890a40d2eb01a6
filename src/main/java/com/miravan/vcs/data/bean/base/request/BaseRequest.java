package com.miravan.vcs.data.bean.base.request;

/**
 * Description: 网络请求基类
 */
public class BaseRequest {

}
