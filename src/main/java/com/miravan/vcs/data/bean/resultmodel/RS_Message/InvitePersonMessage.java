/*
 * Extends BaseSocketResponse with one private AddressBookBean from the RS_AddressBook package,
 * behind a getter and setter. Unlike the sibling message types, the field is named addressBookBean
 * rather than msgData.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;

public class InvitePersonMessage extends BaseSocketResponse {
     private AddressBookBean addressBookBean;

     public AddressBookBean getAddressBookBean() {
          return addressBookBean;
     }

     public void setAddressBookBean(AddressBookBean addressBookBean) {
          this.addressBookBean = addressBookBean;
     }

     /**
      * Prints that bean through its own toString, or null when unset.
      */
     @Override
     public String toString() {
          return "InvitePersonMessage{" + "addressBookBean=" + addressBookBean + '}';
     }
}
