/*
 * Connects the mail-list screen to two API services. Each request method subscribes to one service
 * call and sends the result back to the view held in mView. A response with code 200 goes to a
 * success callback for that request. Any other code sends the response's msg to loadError with a
 * null throwable. A transport failure sends the throwable with a null message. Beyond the view and
 * service references the presenter keeps no state, so its calls can be made in any order.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AddressApiService;
import com.miravan.vcs.network.service.MiscApiService;

import io.reactivex.annotations.NonNull;

public class MailListPresenter implements MailListContract.MailListPresenter {

    private MailListContract.MailListView mView;
    private AddressApiService service;
    private MiscApiService serviceMisc;

    /**
     * The view must also be a BaseFragment, because every request casts mView to one when it
     * builds its observer; any other view type fails with a ClassCastException when a request is
     * made.
     */
    public MailListPresenter(MailListContract.MailListView view){
        mView = view;
        service = AddressApiService.getInstance();
        serviceMisc = MiscApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getAddressBook(AddressBookRequest request) {
        service.getAddressBook(request)
                .subscribe(new MyObserver<AddressBookResponse>((BaseFragment) mView) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e,null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull AddressBookResponse baseObjectBean) {
                        // Only code 200 counts as success; for example, a response with code 500
                        // and msg "x" ends in loadError(null, "x").
                        if(baseObjectBean.code == 200){
                            mView.loadSuccess(baseObjectBean);
                        }else{
                            mView.loadError(null,baseObjectBean.msg);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports through loadSuccessSupport, a callback separate from the
     * address-book one, so the view can tell the two results apart.
     */
    @Override
    public void getSupportCenter() {
        serviceMisc.getSupportRoom()
                .subscribe(new MyObserver<SupportRoomResponse>((BaseFragment) mView) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e,null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull SupportRoomResponse baseObjectBean) {
                        if(baseObjectBean.code == 200){
                            mView.loadSuccessSupport(baseObjectBean);
                        }else{
                            mView.loadError(null,baseObjectBean.msg);
                        }
                    }
                });
    }

    /**
     * Joins a support room: unlike getSupportCenter it sends the request body to
     * getSupportRoomJoin and reports success through loadSuccessJoin.
     */
    @Override
    public void addToMeeting(AppointJoinRequest request) {
        serviceMisc.getSupportRoomJoin(request)
                .subscribe(new MyObserver<AppointmentCidResponse>((BaseFragment) mView) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e,null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull AppointmentCidResponse baseObjectBean) {
                        if(baseObjectBean.code == 200){
                            mView.loadSuccessJoin(baseObjectBean);
                        }else{
                            mView.loadError(null,baseObjectBean.msg);
                        }
                    }
                });
    }


}
