/*
 * Holds the Qiniu upload token string, which is read-only.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Misc;

/**
 * 七牛上传凭证
 */
public class QiniuTokenData {
    private String qiniuToken;

    public String getQiniuToken() {
        return qiniuToken;
    }
}
