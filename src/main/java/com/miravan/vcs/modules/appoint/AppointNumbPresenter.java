/*
 * Carries join requests from the view to the shared AppointmentApiService and routes each reply
 * back to the view's matching callback. Both requests subscribe a MyObserver built from the view
 * cast to BaseActivity, so the view passed in must be a BaseActivity or the cast throws
 * ClassCastException. The cid request forwards every response to the view. The anonymous join
 * forwards only replies whose code is 200. Errors from either request go to the matching error
 * callback with a null entity.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.ConferenceJoinAnonymousRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.ConferenceJoinAnonymousResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.util.LogUtil;

import io.reactivex.annotations.NonNull;

public class AppointNumbPresenter implements AppointNumbContract.Presenter {
    private AppointNumbContract.View mView;
    private AppointmentApiService service;

    private static final String TAG = AppointNumbPresenter.class.getSimpleName();

    public AppointNumbPresenter(AppointNumbContract.View view) {
        this.mView = view;
        // The service singleton is taken once here, while joinAnonymous fetches it again from
        // getInstance instead of using this field.
        service = AppointmentApiService.getInstance();
    }

    @Override
    public void addToMeeting(AppointJoinRequest appointJoinRequest) {
        service.getAppointmentCid(appointJoinRequest).subscribe(new MyObserver<AppointmentCidResponse>((BaseActivity)mView) {
            @Override
            public void onNext(@NonNull AppointmentCidResponse appointmentCidResponse) {
                mView.loadSuccess(appointmentCidResponse);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // No string detail is available at this point, so the entity argument is passed as
                // null.
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void joinAnonymous(ConferenceJoinAnonymousRequest request) {
        AppointmentApiService.getInstance()
                .joinAnonymous(request)
                .subscribe(new MyObserver<ConferenceJoinAnonymousResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull ConferenceJoinAnonymousResponse conferenceJoinAnonymousResponse) {
                        LogUtil.i(TAG, "joinAnonymous(): onNext() " + conferenceJoinAnonymousResponse);
                        // Replies with any other code are only logged above, and no view callback
                        // runs for them.
                        if (conferenceJoinAnonymousResponse.code == 200) {
                            mView.loadSuccessAnonymous(conferenceJoinAnonymousResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "joinAnonymous(): onError() e = " + e);
                        mView.loadErrorAnonymous(e, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
