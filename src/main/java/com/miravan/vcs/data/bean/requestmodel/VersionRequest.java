/*
 * Identifies the running app for a version check. versionCode is held as a String, so it can carry
 * a dotted version name. versionType stays 0 until set.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 检查版本的Request: versionCode为当前版本名, versionType 1-Android, packageName为应用包名
 */
public class VersionRequest extends BaseRequest {
    private String versionCode;
    private int versionType;
    private String packageName;

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
