/*
 * Declares the search screen's view and presenter pair. The presenter fetches a page of
 * appointments for a status and search term, and the view gets the reply through loadSuccess or
 * the failure through loadError.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class AppointSearchContract {

    interface AppointSearchView extends BaseView<AppointSearchPresenter> {
        void loadSuccess(@NonNull AppointmentListResponse appointmentListResponse);
        void loadError(@NonNull Throwable throwable, @NonNull String entity);
    }

    interface AppointSearchPresenter extends BasePresenter {
        void getAppointmentList(int status, int pageNm, int pageSize, SearchRequest searchRequest);
    }
}
