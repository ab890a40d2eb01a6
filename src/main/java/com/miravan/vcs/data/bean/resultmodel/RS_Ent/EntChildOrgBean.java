package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

/**
 * 企业子组织(没有调用方读取字段)
 */
public class EntChildOrgBean {
}
