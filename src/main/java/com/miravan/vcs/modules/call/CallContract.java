/*
 * Defines the call screen's presenter and view pair: CallPresenter lists the requests the screen
 * can start, and CallView lists the callbacks that report results and errors. CallView extends
 * BaseView with CallPresenter as its type argument, which ties each view to this presenter type.
 * Both interfaces are package-private, so only types in this package can implement them.
 */
package com.miravan.vcs.modules.call;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class CallContract {

    /**
     * Every method returns void, so any result has to arrive through a callback rather than a
     * return value.
     */
    interface CallPresenter extends BasePresenter {
        void getParticipant(String cid,String conferenceId);
        void getWhiteboardData(String cid, int type, String itemId);
        void getNameFromNumb(String numb);
        void launchShared(String cid, int itemId);
        void finishShared(String cid, int itemId);
        void getStartingRoom(long id);//申请开启会议
        /**
         * The RxJava NonNull and Nullable annotations here are markers only and do not check
         * arguments at runtime. conferenceAddCollect is the one request marked as accepting null.
         */
        void conferenceMute(@NonNull InviteConferenceRequest conferenceRequest);
        void conferenceUnMute(@NonNull InviteConferenceRequest conferenceRequest);
        void conferenceInvite(@NonNull InviteConferenceRequest conferenceRequest);
        void conferenceExit(@NonNull InviteConferenceRequest conferenceRequest);
        void conferenceKickaway(@NonNull InviteConferenceRequest conferenceRequest);
        void handUp(String cid,String conferenceId);
        void handUpCancel(String cid,String conferenceId);
        void checkStatus(String number);
        void conferenceAddCollect(@Nullable AddConllectionRequest conllectionRequest);
        void conferenceDeleteCollect(@NonNull Integer id);
    }

    /**
     * Failures share loadError, which takes a tag string alongside the throwable. The whiteboard,
     * launch-shared and finish-shared callbacks also take a type, and the whiteboard callback an
     * itemId, next to the response.
     */
    interface CallView extends BaseView<CallPresenter> {
        void loadSuccess(@NonNull AppointParticipantResponse response);
        void loadError(@NonNull Throwable error,@NonNull String tag);
        void loadSuccessWhiteboardData(int type,String itemId,@NonNull GroupChatLogResponse response);
        void loadSuccessName(@NonNull SipNameResponse response);
        void loadSuccessLaunchShared(int type,@NonNull BaseResponse response);
        void loadSuccessFinishShared(int type,@NonNull BaseResponse response);
        void loadSuccessCID(@NonNull AppointmentCidResponse appointmentResponse);
        void loadSuccessHandUp(@NonNull BaseResponse response);
        void loadSuccessCheck(@NonNull BaseResponse baseResponse);
        void loadSuccessBase(@NonNull BaseResponse baseResponse);
        void loadSuccessHandUpCancel(@NonNull BaseResponse baseResponse);
    }
}
