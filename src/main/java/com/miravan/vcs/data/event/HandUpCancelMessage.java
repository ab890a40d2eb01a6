/*
 * Event wrapping a string that has no getter, so subscribers can act only on the event's type.
 */
package com.miravan.vcs.data.event;

/**
 * 取消举手(XMPP 3027)的EventBus事件
 */
public class HandUpCancelMessage {
    private String message;

    public HandUpCancelMessage(String message) {
        this.message = message;
    }
}
