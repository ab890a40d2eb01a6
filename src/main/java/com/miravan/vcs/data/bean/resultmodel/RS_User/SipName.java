/*
 * Wraps the single name string found for a calling number.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

/**
 * 按号码查到的呼叫方名字
 */
public class SipName {
    private String name;

    public String getName() {
        return name;
    }
}
