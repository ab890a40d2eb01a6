/*
 * Payload for the contact list: the contacts themselves, plus two version-time strings kept
 * exactly as the server sends them.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBookList {

    /**
     * Both version times are opaque strings; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("entVersionTime")
    private String entVersionTime;
    @Expose
    @SerializedName("userVersionTime")
    private String userVersionTime;

    /**
     * Stays null, not an empty list, when the JSON omits "list" and setList is never called, so
     * callers check for null before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<AddressBookBean> list = null;

    public List<AddressBookBean> getList() {
        return list;
    }

    public String getEntVersionTime() {
        return entVersionTime;
    }

    public void setEntVersionTime(String entVersionTime) {
        this.entVersionTime = entVersionTime;
    }

    public String getUserVersionTime() {
        return userVersionTime;
    }

    public void setUserVersionTime(String userVersionTime) {
        this.userVersionTime = userVersionTime;
    }

    public void setList(List<AddressBookBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AddressBookList{" +
                "entVersionTime='" + entVersionTime + '\'' +
                ", userVersionTime='" + userVersionTime + '\'' +
                ", list=" + list +
                '}';
    }
}
