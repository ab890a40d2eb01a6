package com.miravan.vcs.xmpp.bean;

import java.io.Serializable;

/**
 * One received chat message, passed in a broadcast Bundle.
 */
public class Msg implements Serializable {
    private final String content;

    public Msg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
