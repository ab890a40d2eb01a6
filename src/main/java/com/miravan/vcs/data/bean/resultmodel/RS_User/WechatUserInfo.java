/*
 * Immutable holder, set only through its constructor, for the WeChat authorization result:
 * nickname, avatar URL, openId and access token.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

/**
 * 微信授权得到的用户信息, 存在SharedPreferences里
 */
public class WechatUserInfo {
    private String nickname;
    private String iconUrl;
    private String openId;
    private String accessToken;

    /**
     * Stores the values as given, without null checks.
     */
    public WechatUserInfo(String nickname, String iconUrl, String openId, String accessToken) {
        this.nickname = nickname;
        this.iconUrl = iconUrl;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
