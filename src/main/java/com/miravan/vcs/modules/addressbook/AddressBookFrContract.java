/*
 * Declares the presenter and view for the address-book list screen. The presenter offers four
 * fetches (main list, child list, rooms and search), all taking the same request type, and each
 * has its own success callback on the view. Failures from any of them arrive at the single
 * loadError.
 */
package com.miravan.vcs.modules.addressbook;

import com.miravan.vcs.data.bean.requestmodel.AddressBookNewRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookChildResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookMainResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookRoomsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookSearchResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class AddressBookFrContract {
    interface AdddressBookFrPresenter extends BasePresenter {


        void getAddressBookMain(AddressBookNewRequest addressBookNewRequest);

        void getAddressBookChild(AddressBookNewRequest addressBookNewRequest);

        void getAddressRooms(AddressBookNewRequest addressBookNewRequest);

        void getAddressSearch(AddressBookNewRequest addressBookNewRequest);
    }

    interface AddressBookFrView extends BaseView<AdddressBookFrPresenter> {

        void loadSuccessMain(@NonNull AddressBookMainResponse result);

        void loadSuccessChild(@NonNull AddressBookChildResponse result);

        void loadSuccessRooms(@NonNull AddressBookRoomsResponse result);

        void loadSuccessSearch(@NonNull AddressBookSearchResponse result);

        /**
         * Shared by all four fetches, so the error alone does not say which one failed.
         */
        void loadError(@NonNull Throwable throwable, @NonNull String message);


    }
}
