/*
 * Result of a guest join. It holds the meeting cid, two user ids, an access and refresh token pair
 * with its lifetime and type, XMPP server credentials, the TURN clientConfig and a prompt text.
 * The token fields use snake_case names and getters, unlike UserLoginInfo's camelCase accessToken,
 * so copying between the two needs explicit mapping.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;

/**
 * 访客入会的返回: 会议cid, 临时用户, token(键名同OAuth2), XMPP登录参数和clientConfig
 */
public class ConferenceJoinAnonymousData {
    private String cid;
    private int userId;
    private int apiUserId;
    private String access_token;
    private String refresh_token;
    private int expires_in;
    private String token_type;
    private String xmppServer;
    private int xmppPort;
    private String xmppUsername;
    private String xmppPassword;
    private int xmppConnectTime;
    /**
     * Reuses UserLoginInfo.ClientConfig, so guest and signed-in results share one TURN settings
     * type.
     */
    private UserLoginInfo.ClientConfig clientConfig;
    private String tryPrompt;

    public String getCid() {
        return cid;
    }

    public int getUserId() {
        return userId;
    }

    public int getApiUserId() {
        return apiUserId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getXmppServer() {
        return xmppServer;
    }

    public int getXmppPort() {
        return xmppPort;
    }

    public String getXmppUsername() {
        return xmppUsername;
    }

    public String getXmppPassword() {
        return xmppPassword;
    }

    public int getXmppConnectTime() {
        return xmppConnectTime;
    }

    public UserLoginInfo.ClientConfig getClientConfig() {
        return clientConfig;
    }

    public String getTryPrompt() {
        return tryPrompt;
    }
}
