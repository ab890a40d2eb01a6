/*
 * Holds one immutable text message for the IMUI list. Each instance gets its own random UUID when
 * it is built, so two messages with the same text and type still have distinct ids.
 */
package com.miravan.vcs.modules.im;

import cn.jiguang.imui.commons.models.IMessage;

import java.util.UUID;

/**
 * A text message for NewChatFragment's message list: its text and list type.
 */
public class IMMessage implements IMessage {
    private final String msgId = UUID.randomUUID().toString();
    private final String text;
    private final int type;

    public IMMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return type;
    }
}
