/*
 * Response whose data field carries one AddressStructureBean payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AddressBookChildResponse extends BaseResponse {

    public AddressStructureBean data;
}
