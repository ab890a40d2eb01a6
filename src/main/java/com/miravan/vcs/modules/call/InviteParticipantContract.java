/*
 * Pairs the invite screen's view with its presenter: the presenter offers getAddressBook, and the
 * view takes the outcome through loadSuccess or loadError.
 */
package com.miravan.vcs.modules.call;

import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

/**
 * <p>
 * 邀请参会者的MVP模式契约
 */

public class InviteParticipantContract {
    /**
     * Both interfaces are package-private, so only classes in this package can implement them.
     */
    interface InviteParitciView extends BaseView<InviteParticiPresenter> {

        void loadSuccess(@NonNull AddressBookResponse response);

        void loadError(@NonNull Throwable e, @NonNull String msg);

    }

    interface InviteParticiPresenter extends BasePresenter {
        void getAddressBook(AddressBookRequest request);
    }
}
