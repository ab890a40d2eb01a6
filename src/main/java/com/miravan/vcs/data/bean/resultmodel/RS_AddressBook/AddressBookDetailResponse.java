/*
 * Response for one contact's details. data wraps an AddressDetailBean whose users field holds a
 * single AddressBookBean, not a list, and both levels print through their toString.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AddressBookDetailResponse extends BaseResponse {

    public AddressDetailBean data;

    public static class AddressDetailBean {
        private AddressBookBean users;

        public AddressBookBean getUsers() {
            return users;
        }

        public void setUsers(AddressBookBean users) {
            this.users = users;
        }

        @Override
        public String toString() {
            return "AddressDetailBean{" +
                    "users=" + users +
                    '}';
        }
    }
}
