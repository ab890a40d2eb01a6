/*
 * Response whose data holds an AddressBookList; toString nests data's own toString, so the whole
 * list prints.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class AddressBookResponse extends BaseResponse {

    public AddressBookList data = null;

    @Override
    public String toString() {
        return "AddressBookResponse{" +
                "data=" + data +
                '}';
    }


}
