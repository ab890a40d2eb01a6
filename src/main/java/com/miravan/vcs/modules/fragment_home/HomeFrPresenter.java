/*
 * Carries out the home fragment's requests through the shared AppointmentApiService and forwards
 * the results to the HomeFrContract view. Each call subscribes a MyObserver built from the view
 * cast to BaseFragment, so the view must be a BaseFragment or the cast throws ClassCastException.
 * Every onError goes to loadError, carrying the caller's tag for the appointment list and 0 for
 * all other requests. Success handling differs by call: the appointment list and room data are
 * passed on as received, join and start deliver a cid only on code 200, and checkRoom chooses
 * between two callbacks by code.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointStartRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomJudgeResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

public class HomeFrPresenter implements HomeFrContract.Presenter {

    private HomeFrContract.View mView;
    private AppointmentApiService service;

    public HomeFrPresenter(HomeFrContract.View mView){
        this.mView=mView;
        service = AppointmentApiService.getInstance();
    }

    @Override
    public void getAppointmentList(int tag) {
        // The request arguments are fixed, so every call sends the same query; tag affects only
        // error reporting.
        service.getAppointmentListData(1, 1, 3, new SearchRequest("")).subscribe(new MyObserver<AppointmentListResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointmentListResponse response) {
                HomeFrPresenter.this.mView.loadSuccess(response);
            }

            @Override
            public void onError(@NonNull Throwable cause) {
                // The caller's tag is passed back so the view can tell this failure apart from the
                // others, which all report 0.
                HomeFrPresenter.this.mView.loadError(cause, tag);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void judgeLeisure(Integer roomId) {
        service.getjudgeLeisure(roomId).subscribe(new MyObserver<AppointRoomJudgeResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointRoomJudgeResponse leisureResponse) {

            }

            @Override
            public void onError(@NonNull Throwable cause) {
                HomeFrPresenter.this.mView.loadError(cause, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addToMeeting(AppointJoinRequest appointJoinRequest) {
        service.getAppointmentCid(appointJoinRequest).subscribe(new MyObserver<AppointmentCidResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointmentCidResponse response) {
                // A code other than 200 produces no view callback at all, neither success nor
                // error.
                if (response.code == 200) {
                    HomeFrPresenter.this.mView.loadSuccessCID(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                HomeFrPresenter.this.mView.loadError(e, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void startMeeting(AppointStartRequest appointStartRequest) {
        service.getStartAppointmentCid(appointStartRequest).subscribe(new MyObserver<AppointmentCidResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointmentCidResponse response) {
                // Starting and joining both end in loadSuccessCID, so that callback alone does not
                // tell the view which request produced the cid.
                if (response.code == 200) {
                    HomeFrPresenter.this.mView.loadSuccessCID(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                HomeFrPresenter.this.mView.loadError(e, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkRoom(Integer roomId) {
        service.getCheckRoom(roomId).subscribe(new MyObserver<BaseResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                // A code other than 200 is reported as no free room through loadNoLeisure with a
                // fixed message, not through loadError.
                if (response.code==200){
                    HomeFrPresenter.this.mView.loadSuccessCheckRoom(response);
                }else {
                    HomeFrPresenter.this.mView.loadNoLeisure("没有空闲会议室");
                }
            }

            @Override
            public void onError(@NonNull Throwable cause) {
                HomeFrPresenter.this.mView.loadError(cause, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     *  获取会议室列表
     */
    @Override
    public void getRoomData(int entId, int pageNo, int pageSize) {
        // Unlike ConferenceRoomPresenter, the result goes to loadSuccessRoomData, and errors carry
        // tag 0.
        service.getRoomList(entId,pageNo, pageSize).subscribe(new MyObserver<AppointRoomResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointRoomResponse response) {
                HomeFrPresenter.this.mView.loadSuccessRoomData(response);
            }

            @Override
            public void onError(@NonNull Throwable cause) {
                HomeFrPresenter.this.mView.loadError(cause, 0);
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
