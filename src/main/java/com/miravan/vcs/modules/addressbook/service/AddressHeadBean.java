package com.miravan.vcs.modules.addressbook.service;

/**
 * One step of the contacts breadcrumb (a name and the id to load its children), also used to
 * name the participant of a private chat (display name and user id).
 */
public class AddressHeadBean {
    private String name;
    private String childId;

    public AddressHeadBean(String name, String childId) {
        this.name = name;
        this.childId = childId;
    }

    public String getName() {
        return name;
    }

    public String getChildId() {
        return childId;
    }
}
