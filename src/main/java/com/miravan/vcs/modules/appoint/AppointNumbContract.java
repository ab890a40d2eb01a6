/*
 * Defines the view and presenter pair for joining a meeting. The presenter takes a join request,
 * and the view receives either the response or the failure, with a separate success and error
 * callback for each of the two request kinds.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.ConferenceJoinAnonymousRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.ConferenceJoinAnonymousResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class AppointNumbContract {

    /**
     * Callbacks come in two pairs: loadSuccess and loadError answer the cid request, and the
     * Anonymous pair answers the anonymous join.
     */
    interface View extends BaseView<Presenter> {

        void loadSuccess(@NonNull AppointmentCidResponse appointmentCidResponse);

        void loadError(@NonNull Throwable e, @NonNull String entity);

        void loadErrorAnonymous(@NonNull Throwable e, @NonNull String entity);

        void loadSuccessAnonymous(@NonNull ConferenceJoinAnonymousResponse conferenceJoinAnonymousResponse);

    }

    interface Presenter extends BasePresenter {

        /**
         * Requests the appointment cid for the given join details, and the reply arrives through
         * loadSuccess or loadError.
         */
        void addToMeeting(AppointJoinRequest appointJoinRequest);

        /**
         * 匿名参会。
         */
        void joinAnonymous(ConferenceJoinAnonymousRequest request);
    }
}
