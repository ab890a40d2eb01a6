/*
 * Wraps a list of address book entries to send as invitations; the list is stored as given, stays
 * null until set, and toString prints it through each entry's own toString.
 */
package com.miravan.vcs.data.event;

import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;

import java.util.List;

public class SendInviteDataMessage {
    private List<AddressBookBean> lists;

    public List<AddressBookBean> getLists() {
        return lists;
    }

    public void setLists(List<AddressBookBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "SendInviteDataMessage{" +
                "lists=" + lists +
                '}';
    }
}
