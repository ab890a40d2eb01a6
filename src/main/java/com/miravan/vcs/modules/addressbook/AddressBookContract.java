/*
 * Declares the two sides of the contact-detail screen: a presenter that fetches one contact's
 * detail and adds or removes a favourite, and a view that receives the results. The int tag given
 * to either favourite call is handed back in loadSuccess so the view knows which request
 * succeeded.
 */
package com.miravan.vcs.modules.addressbook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookDetailResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class AddressBookContract {
    interface AddressBookPresenter extends BasePresenter {

        void getAddressDetail(@NonNull String userId);

        void DeleteCollection(@NonNull Integer userId, @NonNull int tag);

        void AddCollection(@Nullable AddConllectionRequest addConllectionRequest, @NonNull int tag);
    }

    interface AddressBookView extends BaseView<AddressBookPresenter> {

        void loadSuccess(@NonNull BaseResponse result, @NonNull int tag);

        void loadSuccessDetail(@NonNull AddressBookDetailResponse result);

        void loadError(@NonNull Throwable throwable, @NonNull String message);

    }
}
