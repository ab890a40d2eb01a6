/*
 * Response whose data field carries one AddressBookMainBean payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AddressBookMainResponse extends BaseResponse {

    public AddressBookMainBean data;
}
