/*
 * Exposes the room list as a public field rather than through a getter, on top of BaseResponse.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

/**
 * 企业会议室列表(ent/contacts/rooms), 每个会议室以AddressBookBean表示
 */
public class AddressBookRoomsResponse extends BaseResponse {
    public List<AddressBookBean> data;
}
