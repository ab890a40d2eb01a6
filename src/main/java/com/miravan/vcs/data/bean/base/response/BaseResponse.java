/*
 * Base response shape with a numeric code and a message; toString prints both and quotes msg.
 */
package com.miravan.vcs.data.bean.base.response;

/**
 * @描述 基本网络请求响应数据类型
 */
public class BaseResponse {
    public int code;//错误码;
    public String msg;//错误消息;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
