/*
 * Search results arrive as one nested object holding two lists, rooms and users, and both use
 * AddressBookBean. data is a public field, while the inner lists have only getters.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

/**
 * 企业通讯录搜索(ent/contacts/search): 匹配的会议室和人员
 */
public class AddressBookSearchResponse extends BaseResponse {
    public AddressSearchBean data;

    /**
     * 搜索结果
     */
    public static class AddressSearchBean {
        private List<AddressBookBean> rooms;
        private List<AddressBookBean> users;

        public List<AddressBookBean> getRooms() {
            return rooms;
        }

        public List<AddressBookBean> getUsers() {
            return users;
        }
    }
}
