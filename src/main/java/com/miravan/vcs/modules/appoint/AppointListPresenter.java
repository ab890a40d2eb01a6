/*
 * Forwards meeting-list and join requests from its view to the appointment API singleton, then
 * hands each result or error back to that same view. Both requests subscribe with a MyObserver
 * built from the view cast to BaseActivity, so the view must be a BaseActivity. Success goes to
 * loadSuccess or loadSuccessCID, and any failure goes to loadError with a null second argument.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

/**
 * 包管理会议列表控制器类
 */
public class AppointListPresenter implements AppointListContract.Presenter {

    /**
     * Held for the presenter's lifetime. It is also the BaseActivity that each MyObserver is
     * created with.
     */
    private AppointListContract.View mView;
    private AppointmentApiService service;

    public AppointListPresenter(AppointListContract.View view) {
        this.mView = view;
        service = AppointmentApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * The final status is captured by the observer and passed back with the response, so the view
     * can tell which status list a result belongs to when several loads overlap.
     */
    @Override
    public void getAppointmentList(final int status, int pageNum, int pageSize, SearchRequest request) {
        service.getAppointmentListData(status,pageNum,pageSize,request)
                .subscribe(new MyObserver<AppointmentListResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull AppointmentListResponse appointmentListResponse) {
                        mView.loadSuccess(status, appointmentListResponse);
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

    @Override
    public void addToMeeting(AppointJoinRequest request) {
        // Asks the server for the conference id of the room in the request. The view receives the
        // whole response through loadSuccessCID.
        service.getAppointmentCid(request)
                .subscribe(new MyObserver<AppointmentCidResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull AppointmentCidResponse appointmentCidResponse) {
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
}
