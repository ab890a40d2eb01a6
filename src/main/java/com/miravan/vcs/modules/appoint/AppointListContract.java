/*
 * Declares the two sides of the appointment list screen: the view receives list pages, the cid
 * reply after a join, and errors, while the presenter takes list and join requests.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public interface AppointListContract {
    interface View extends BaseView<Presenter> {
        /**
         * status echoes the requested tab so the view can discard a reply for a tab it has left.
         */
        void loadSuccess(int status, @NonNull AppointmentListResponse appointmentListResponse);

        void loadSuccessCID(@NonNull AppointmentCidResponse appointmentCidResponse);

        void loadError(@NonNull Throwable throwable, @NonNull String message);
    }

    interface Presenter extends BasePresenter {
        void getAppointmentList(int status, int indexPage, int pageSize, SearchRequest searchRequest);

        void addToMeeting(AppointJoinRequest appointJoinRequest);
    }
}
