/*
 * Links the appointment detail view to AppointmentApiService, passing each request's result or
 * error back to the view. Each public method starts one request and subscribes to it with a
 * MyObserver built from the view cast to BaseActivity. For this reason the view must be a
 * BaseActivity, or the cast fails as soon as a request is made. The lifecycle hooks do nothing, so
 * requests start only when a method is called.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentDetailResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

public class AppointmentDetailPresenter implements AppointmentDetailContract.DetailPresenter {
    private AppointmentDetailContract.DetailView mView;
    private AppointmentApiService service;

    public AppointmentDetailPresenter(AppointmentDetailContract.DetailView mView) {
        this.mView = mView;
        // The service comes from a shared getInstance accessor, not from a value passed to the
        // constructor.
        this.service = AppointmentApiService.getInstance();

    }

    @Override
    public void getAppointDetailData(String id) {

        service.getAppointmentDetail(id).subscribe(new MyObserver<AppointmentDetailResponse>(((BaseActivity) mView)) {
            @Override
            public void onNext(@NonNull AppointmentDetailResponse appointmentDetailResponse) {
                // Only a response with code 200 reaches the view; any other code gives neither
                // loadSuccess nor loadError.
                if (appointmentDetailResponse.code == 200) {

                    mView.loadSuccess(appointmentDetailResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The message argument is always null here, so the view has to build its text from
                // the throwable.
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addToMeeting(AppointJoinRequest appointJoinRequest) {
        service.getAppointmentCid(appointJoinRequest).subscribe(new MyObserver<AppointmentCidResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull AppointmentCidResponse appointmentCidResponse) {
                // Unlike the detail request, this one passes every response on to the view without
                // checking its code.
                mView.loadSuccessCID(appointmentCidResponse);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Nothing starts here; requests begin only when getAppointDetailData or addToMeeting is
     * called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * This presenter keeps no subscription of its own, so there is nothing to release here.
     */
    @Override
    public void unsubscribe() {

    }
}
