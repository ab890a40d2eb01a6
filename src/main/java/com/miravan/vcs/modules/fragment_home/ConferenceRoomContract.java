/*
 * Pairs the view and presenter interfaces for the conference room list. The presenter loads one
 * page of an enterprise's rooms or asks to join one room, and reports back through loadSuccess,
 * loadSuccessCID or loadError.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class ConferenceRoomContract {
    interface RoomView extends BaseView<RoomPresenter> {
        void loadSuccess(@NonNull AppointRoomResponse response);
        void loadSuccessCID(@NonNull AppointmentCidResponse response);
        void loadError(@NonNull Throwable cause,@NonNull String msg);
    }

    interface RoomPresenter extends BasePresenter {
        void getRoomData(int entId, int pageNo, int pageSize);
        void addToMeeting(AppointJoinRequest appointJoinRequest);
    }
}
