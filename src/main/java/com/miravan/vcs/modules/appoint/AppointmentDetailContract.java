/*
 * Declares the contract for the appointment detail screen: the presenter loads details by id and
 * asks for a conference id to join, and the view gets either result or an error.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentDetailResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class AppointmentDetailContract {
    interface DetailView extends BaseView<DetailPresenter> {
        void loadError(@NonNull Throwable e,@NonNull String message);

        void loadSuccess(@NonNull AppointmentDetailResponse appointmentDetailResponse);

        void loadSuccessCID(@NonNull AppointmentCidResponse appointmentCidResponse);
    }

    interface DetailPresenter extends BasePresenter {
        /**
         * The answer comes back later through loadSuccess or loadError, not as a return value.
         */
        void getAppointDetailData( String id);

        void addToMeeting(AppointJoinRequest appointJoinRequest);
    }

}
