/*
 * Read-only model of the contacts home screen. It holds a company name with its total head count,
 * then three lists: departments, people directly under the root, and favourites. Only getters
 * exist, and each list is returned as stored.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import java.util.List;

/**
 * 企业通讯录首页(ent/contacts): 公司名和总人数, 一级部门, 直属成员, 个人收藏
 */
public class AddressBookMainBean {
    private String company;
    private int totalNumber;
    private List<DeptBean> depts;
    private List<AddressBookBean> users;
    private List<AddressBookBean> collect;

    public String getCompany() {
        return company;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<DeptBean> getDepts() {
        return depts;
    }

    public List<AddressBookBean> getUsers() {
        return users;
    }

    public List<AddressBookBean> getCollect() {
        return collect;
    }
}
