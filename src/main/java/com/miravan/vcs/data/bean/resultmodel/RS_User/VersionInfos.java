/*
 * Result of a version check: the update flag, the download URL and the release notes.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

/**
 * 版本检查的结果: forceUpdate 1-强制升级, 没有新版本时为null
 */
public class VersionInfos {
    /**
     * Boxed Integer so a missing value stays null instead of 0; check for null before unboxing to
     * avoid a NullPointerException.
     */
    private Integer forceUpdate;
    private String versionUrl;
    private String description;

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getDescription() {
        return description;
    }
}
