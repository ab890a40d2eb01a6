/*
 * Base shape for data received over a socket: a message type number and a group id, both public
 * fields read directly.
 */
package com.miravan.vcs.data.bean.base.response;

/**
 * @Description: Socket数据返回Bean
 */
public class BaseSocketResponse {
    public int msgType;
    public String groupId;

    @Override
    public String toString() {
        return "BaseSocketResponse{" +
                "msgType=" + msgType +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
