/*
 * Loads the address book for the invite screen through the shared AddressApiService instance. It
 * reports the result back to the view that was passed to the constructor, either as loadSuccess or
 * as loadError. subscribe and unsubscribe have no body here.
 */
package com.miravan.vcs.modules.call;

import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AddressApiService;

import io.reactivex.annotations.NonNull;

public class InviteParticipantPresenter implements
        InviteParticipantContract.InviteParticiPresenter {

    private InviteParticipantContract.InviteParitciView mView;
    private AddressApiService service;

    public InviteParticipantPresenter(InviteParticipantContract.InviteParitciView mView) {
        this.mView = mView;
        this.service = AddressApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getAddressBook(AddressBookRequest addressBookRequest) {

        // The observer is built with the view cast to BaseActivity, so the view object passed in
        // must be a BaseActivity at runtime.
        service.getAddressBook(addressBookRequest).subscribe(new MyObserver<AddressBookResponse>((BaseActivity) mView) {

            @Override
            public void onNext(@NonNull AddressBookResponse addressBookResponse) {

                // A null response is dropped without calling the view, which means neither
                // loadSuccess nor loadError runs.
                if (addressBookResponse==null) {
                    return;
                }
                // Only code 200 counts as success; any other code sends the server's msg text to
                // loadError with a null throwable.
                if (addressBookResponse.code == 200) {
                    mView.loadSuccess(addressBookResponse);
                } else {
                    mView.loadError(null,addressBookResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport or parsing failures pass the throwable with a null message.
                mView.loadError(e,null);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
