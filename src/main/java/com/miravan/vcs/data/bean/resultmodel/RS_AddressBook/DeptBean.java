/*
 * Read-only department entry: an id string, a display name and a head count, each exposed by a
 * getter.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

/**
 * 企业通讯录里的一个部门及其人数
 */
public class DeptBean {
    private String deptId;
    private String deptName;
    private int totalNumber;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
