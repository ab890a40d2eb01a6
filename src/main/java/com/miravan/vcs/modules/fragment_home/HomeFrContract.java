/*
 * Declares the view and presenter interfaces for the home fragment. The presenter loads the
 * appointment list and the room list, joins or starts a meeting, and checks a room. The view has
 * success callbacks for an appointment list, a cid, room data, a room check and a free room;
 * failures arrive through loadError with an int tag, and loadNoLeisure carries a message when no
 * room is free.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointStartRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointLeisureRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class HomeFrContract {

    protected interface View extends BaseView<Presenter> {
        void loadSuccess(@NonNull AppointmentListResponse response);

        /**
         * tag tells the view which request failed; HomeFrPresenter passes the caller's tag for the
         * appointment list and 0 for every other request.
         */
        void loadError(@NonNull Throwable cause, @NonNull int tag);

        void loadSuccessCID(@NonNull AppointmentCidResponse response);

        void loadSuccessRoomData(@NonNull AppointRoomResponse response);

        void loadSuccessCheckRoom(@NonNull BaseResponse response);

        void loadNoLeisure(@NonNull String msg);

        void loadSuccessLeisureRoom(@NonNull AppointLeisureRoomResponse appointLeisureRoomResponse);



    }

    protected interface Presenter extends BasePresenter {
        void getAppointmentList(int tag);

        void addToMeeting(AppointJoinRequest appointJoinRequest);

        void getRoomData(int entId, int pageNo, int pageSize);

        void judgeLeisure(Integer roomId);

        void startMeeting(AppointStartRequest appointStartRequest);

        void checkRoom(Integer roomId);
    }

}
