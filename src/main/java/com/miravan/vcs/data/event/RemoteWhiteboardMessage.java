/*
 * Carries one whiteboard payload string together with the XMPP user name of its sender; both are
 * fixed at construction and have only getters.
 */
package com.miravan.vcs.data.event;

public class RemoteWhiteboardMessage {
    private String data;
    private String xmppUsername;

    public RemoteWhiteboardMessage(String data,String username){
        this.data = data;
        this.xmppUsername = username;
    }

    public String getData() {
        return data;
    }

    public String getXmppUsername() {
        return xmppUsername;
    }

}
