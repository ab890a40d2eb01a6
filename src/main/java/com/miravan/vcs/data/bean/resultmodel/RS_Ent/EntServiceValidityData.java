package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

/**
 * 企业服务有效期(没有调用方读取字段)
 */
public class EntServiceValidityData {
}
