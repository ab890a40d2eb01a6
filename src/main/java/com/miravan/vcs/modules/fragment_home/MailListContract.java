/*
 * Declares the contract between the address-book screen and its presenter: the view calls the
 * presenter's three requests, and each answer comes back through the matching success callback or
 * through loadError.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class MailListContract {

    /**
     * Requests made by the view; each one answers asynchronously through a MailListView callback.
     */
    interface MailListPresenter extends BasePresenter {

        void  getAddressBook(AddressBookRequest mChoseDate);
        void addToMeeting(AppointJoinRequest userInfo);
        void getSupportCenter();

    }


    /**
     * Callbacks the presenter invokes with results; the callbacks' data arguments are marked
     * non-null.
     */
    interface MailListView extends BaseView<MailListPresenter> {
        void loadSuccess(@NonNull AddressBookResponse data);//查询通信录

        void loadSuccessJoin(@NonNull AppointmentCidResponse data);

        void loadSuccessSupport(@NonNull SupportRoomResponse data);

        /**
         * Shared failure callback for all three requests, with the error and a message.
         */
        void loadError(@NonNull Throwable e, @NonNull String msg);
    }
}
