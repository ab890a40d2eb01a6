/*
 * Passes search page requests from the view to the shared AppointmentApiService and hands each
 * reply or error straight back to the view without changing it.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

public class AppointSearchPresenter implements AppointSearchContract.AppointSearchPresenter {
    private AppointSearchContract.AppointSearchView mView;
    private AppointmentApiService service;

    public AppointSearchPresenter(AppointSearchContract.AppointSearchView view) {
        this.mView = view;
        service = AppointmentApiService.getInstance();
    }

    @Override
    public void getAppointmentList(int status, int pageNm, int pageSize, SearchRequest searchRequest) {
        // Arguments reach the service unchanged. For example, the search screen sends status 2,
        // page 1, size 20 for a new search.
        service.getAppointmentListData(status, pageNm, pageSize, searchRequest)
                .subscribe(new MyObserver<AppointmentListResponse>((BaseActivity)mView) {
                    @Override
                    public void onNext(@NonNull AppointmentListResponse appointmentListResponse) {
                        mView.loadSuccess(appointmentListResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This presenter always passes null as the entity argument.
                        mView.loadError(e, null);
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
