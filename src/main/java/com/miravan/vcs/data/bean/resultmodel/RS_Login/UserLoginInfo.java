/*
 * Session record after sign-in. It holds the tokens, user and enterprise ids, login type and
 * first-login flag, SIP addresses, XMPP credentials and TURN settings. The tokens, entId,
 * apiUserId, the XMPP fields and clientConfig have setters, so they can be overwritten on an
 * existing object. The SIP fields, userId, username, loginType and firstLogin have getters only.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Login;

/**
 * 登录返回的数据: token, 用户/企业id, SIP与XMPP登录参数, 入会用的clientConfig. 整体以JSON存在SharedPreferences里
 */
public class UserLoginInfo {
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    private int expire;
    /**
     * userId is a String here but an int in ConferenceJoinAnonymousData and AddressBookSelect, so
     * moving it between them needs a conversion.
     */
    private String userId;
    private String username;
    private int entId;
    private int apiUserId;
    private int loginType;
    /**
     * firstLogin is an int flag; an object filled without it holds 0.
     */
    private int firstLogin;
    private String sipDomain;
    private String sipServer;
    private String ucAddress;
    private String xmppServer;
    private int xmppPort;
    private String xmppUsername;
    private String xmppPassword;
    private int xmppConnectTime;
    /**
     * clientConfig stays null until it is set, and getClientConfig returns it as is, so callers
     * must check for null before reading turnurl, name or pwd.
     */
    private ClientConfig clientConfig;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public int getApiUserId() {
        return apiUserId;
    }

    public void setApiUserId(int apiUserId) {
        this.apiUserId = apiUserId;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public String getSipServer() {
        return sipServer;
    }

    public String getUcAddress() {
        return ucAddress;
    }

    public String getXmppServer() {
        return xmppServer;
    }

    public void setXmppServer(String xmppServer) {
        this.xmppServer = xmppServer;
    }

    public int getXmppPort() {
        return xmppPort;
    }

    public void setXmppPort(int xmppPort) {
        this.xmppPort = xmppPort;
    }

    public String getXmppUsername() {
        return xmppUsername;
    }

    public void setXmppUsername(String xmppUsername) {
        this.xmppUsername = xmppUsername;
    }

    public String getXmppPassword() {
        return xmppPassword;
    }

    public void setXmppPassword(String xmppPassword) {
        this.xmppPassword = xmppPassword;
    }

    public int getXmppConnectTime() {
        return xmppConnectTime;
    }

    public void setXmppConnectTime(int xmppConnectTime) {
        this.xmppConnectTime = xmppConnectTime;
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    /**
     * 入会时WebRTC用的TURN地址和账号
     */
    public static class ClientConfig {
        /**
         * turnurl, name and pwd have getters only, so a ClientConfig is read-only once filled.
         */
        private String turnurl;
        private String name;
        private String pwd;

        public String getTurnurl() {
            return turnurl;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
