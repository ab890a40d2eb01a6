/*
 * Entity row recording one selected user id, persisted through AddressBookSelectDao. id is a boxed
 * Long, so a new object can carry null until the insert assigns a row id.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

/**
 * 通讯录中被选中的人(表 ADDRESS_BOOK_SELECT), 由DaoSession注册
 */
public class AddressBookSelect {
    private Long id;//主键id
    private int userId;

    public AddressBookSelect() {
    }

    public AddressBookSelect(Long id, int userId) {
        this.id = id;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
