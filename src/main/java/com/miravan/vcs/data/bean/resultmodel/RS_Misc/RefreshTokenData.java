package com.miravan.vcs.data.bean.resultmodel.RS_Misc;

/**
 * GET user/refreshToken 的返回数据(没有调用方读取字段)
 */
public class RefreshTokenData {
}
