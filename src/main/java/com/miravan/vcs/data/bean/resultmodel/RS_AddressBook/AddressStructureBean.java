/*
 * Read-only holder for one level of a company's contact tree: the people and departments at that
 * level, a total count, and the level's full number and name; it declares no setters or
 * constructor.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import java.util.List;

/**
 * 企业组织架构的一层(ent/childOrg): longNumber/longName 为该层的完整编号和名称
 */
public class AddressStructureBean {
    private String company;
    private int totalNumber;
    private String longNumber;
    private String longName;
    private List<AddressBookBean> users;
    private List<DeptBean> depts;

    public String getCompany() {
        return company;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getLongNumber() {
        return longNumber;
    }

    public String getLongName() {
        return longName;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show here; it is null while
     * the field was never set.
     */
    public List<AddressBookBean> getUsers() {
        return users;
    }

    public List<DeptBean> getDepts() {
        return depts;
    }
}
