/*
 * Runs the conference-room requests for a RoomView through the shared AppointmentApiService and
 * passes each outcome to the view. Both requests subscribe a MyObserver built from the view cast
 * to BaseFragment, so the view passed in must be a BaseFragment or the cast throws
 * ClassCastException. getRoomData hands every response to loadSuccess without checking its code.
 * addToMeeting sends only code 200 to loadSuccessCID and routes any other code to loadError with
 * the server message and no throwable.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

public class ConferenceRoomPresenter implements ConferenceRoomContract.RoomPresenter {

    private ConferenceRoomContract.RoomView mView;
    private AppointmentApiService service;

    public ConferenceRoomPresenter(ConferenceRoomContract.RoomView mView){
        this.mView=mView;
        service = AppointmentApiService.getInstance();
    }

    /**
     * 获取会议室列表
     */
    @Override
    public void getRoomData(int entId, int pageNo, int pageSize) {
        service.getRoomList(entId,pageNo, pageSize).subscribe(new MyObserver<AppointRoomResponse>((BaseFragment) mView) {
            @Override
            public void onNext(@NonNull AppointRoomResponse response) {
                ConferenceRoomPresenter.this.mView.loadSuccess(response);
            }

            @Override
            public void onError(@NonNull Throwable cause) {
                // Request failures reach the view with a null message, so the view has only the
                // throwable to show.
                ConferenceRoomPresenter.this.mView.loadError(cause, null);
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
                // Only code 200 counts as a successful join; any other code still reaches onNext,
                // so it is checked here rather than in onError.
                if (response.code == 200) {
                    ConferenceRoomPresenter.this.mView.loadSuccessCID(response);
                } else {
                    ConferenceRoomPresenter.this.mView.loadError(null, response.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ConferenceRoomPresenter.this.mView.loadError(e, null);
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
