/*
 * Wraps each appointment and in-meeting request of AppointmentApi so that callers get back an
 * Observable already scheduled by io(). The constructor takes the RetrofitApiManager and builds
 * the appointmentApi proxy from provideWithHeaderApi(). refreshBaseUrl and refreshToken change the
 * manager's setting first and then rebuild that proxy, so only requests made after the swap use
 * the new value. Every request method reads appointmentApi at the moment it is called and passes
 * its arguments through unchanged, so nothing here checks ids, page numbers or nulls. Subscribing
 * and handling errors are left to the caller.
 */
package com.miravan.vcs.network.service;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointStartRequest;
import com.miravan.vcs.data.bean.requestmodel.ConferenceJoinAnonymousRequest;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.requestmodel.VoteRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomJudgeResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.ConferenceJoinAnonymousResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.AppointmentApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton over AppointmentApi, built like MiscApiService.
 */
public class AppointmentApiService extends BaseService {

    /**
     * Created on the first getInstance call and never cleared afterwards, so the constructor runs
     * at most once.
     */
    private static AppointmentApiService instance;
    private static RetrofitApiManager retrofitApiManager;
    /**
     * Static and replaced by both refresh methods; a request method uses whichever proxy is
     * current when it is called, not the one that existed when the service was created.
     */
    private static AppointmentApi appointmentApi;

    /**
     * Private, so getInstance is the only way to obtain the service; it fills both static fields
     * before any request method can run.
     */
    private AppointmentApiService() {
        retrofitApiManager = RetrofitApiManager.getInstance();
        appointmentApi = retrofitApiManager.provideWithHeaderApi().create(AppointmentApi.class);
    }

    /**
     * Takes the class lock on every call, so two threads racing on the first call still share one
     * instance; later calls only return the stored one.
     */
    public static AppointmentApiService getInstance() {
        synchronized (AppointmentApiService.class) {
            if (instance == null) {
                instance = new AppointmentApiService();
            }
        }
        return instance;
    }

    /**
     * The order matters: the manager's base URL is set before the proxy is rebuilt, so the new
     * proxy is created with the new address. Observables obtained earlier came from the old proxy
     * and are not redirected.
     */
    public void refreshBaseUrl(String newBaseUrl) {
        retrofitApiManager.setBaseUrl(newBaseUrl);
        appointmentApi = retrofitApiManager.provideWithHeaderApi().create(AppointmentApi.class);
    }

    /**
     * Same two steps as refreshBaseUrl, applied to the header value the manager attaches to
     * requests.
     */
    public void refreshToken(String newToken) {
        retrofitApiManager.setHeaderValue(newToken);
        appointmentApi = retrofitApiManager.provideWithHeaderApi().create(AppointmentApi.class);
    }

    /**
     * Requests run on io and their results arrive on the main thread.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        // unsubscribeOn also moves disposal onto io, so a subscriber that disposes on the main
        // thread does not run the upstream cancel work there.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both cid methods call getConferenceCid. Which declaration applies is fixed at compile time
     * by the request's static type: AppointStartRequest here and AppointJoinRequest in
     * getAppointmentCid.
     */
    public Observable<AppointmentCidResponse> getStartAppointmentCid(AppointStartRequest request) {
        return io(appointmentApi.getConferenceCid(request));
    }

    public Observable<AppointmentCidResponse> getAppointmentCid(AppointJoinRequest request) {
        return io(appointmentApi.getConferenceCid(request));
    }

    public Observable<ConferenceJoinAnonymousResponse> joinAnonymous(ConferenceJoinAnonymousRequest request) {
        return io(appointmentApi.joinAnonymous(request));
    }

    /**
     * entId is a boxed Integer and is forwarded exactly as given, null included.
     */
    public Observable<AppointRoomJudgeResponse> getjudgeLeisure(Integer entId) {
        return io(appointmentApi.getjudgeLeisure(entId));
    }

    /**
     * indexPage and pageSize go straight to the API, so which number counts as the first page is
     * up to the server.
     */
    public Observable<AppointRoomResponse> getRoomList(int entId, int indexPage, int pageSize) {
        return io(appointmentApi.getRoomList(entId, indexPage, pageSize));
    }

    /**
     * status, the two paging values and the search body are forwarded in that order.
     */
    public Observable<AppointmentListResponse> getAppointmentListData(int status, int indexPage, int pageSize, SearchRequest request) {
        return io(appointmentApi.getAppointmentList(status, indexPage, pageSize, request));
    }

    public Observable<AppointmentDetailResponse> getAppointmentDetail(String appointmentId) {
        return io(appointmentApi.getAppointmentDetail(appointmentId));
    }

    public Observable<AppointmentCidResponse> getStartingRoom(Long roomNumb) {
        return io(appointmentApi.getStartingRoom(roomNumb));
    }

    /**
     * The invite, exit, mute, unmute and kick methods all take an InviteConferenceRequest and
     * return a bare BaseResponse. They differ only in which AppointmentApi method they call.
     */
    public Observable<BaseResponse> conferenceInvite(InviteConferenceRequest request) {
        return io(appointmentApi.conferenceInvite(request));
    }

    public Observable<BaseResponse> conferenceExit(InviteConferenceRequest request) {
        return io(appointmentApi.conferenceExit(request));
    }

    public Observable<BaseResponse> conferenceMute(InviteConferenceRequest request) {
        return io(appointmentApi.conferenceMute(request));
    }

    public Observable<BaseResponse> conferenceUnMute(InviteConferenceRequest request) {
        return io(appointmentApi.conferenceUnMute(request));
    }

    public Observable<BaseResponse> conferenceKickaway(InviteConferenceRequest request) {
        return io(appointmentApi.conferenceKickaway(request));
    }

    public Observable<BaseResponse> checkInviteStatus(String cid) {
        return io(appointmentApi.checkInviteStatus(cid));
    }

    /**
     * handUp and handUpCancel send the same cid and puuid pair, so a cancel has to name the same
     * participant as the raise.
     */
    public Observable<BaseResponse> handUp(String cid, String puuid) {
        return io(appointmentApi.handUp(cid, puuid));
    }

    public Observable<BaseResponse> handUpCancel(String cid, String puuid) {
        return io(appointmentApi.handUpCancel(cid, puuid));
    }

    public Observable<BaseResponse> getCheckRoom(Integer entId) {
        return io(appointmentApi.getCheckRoom(entId));
    }

    public Observable<AppointParticipantResponse> getParticipant(String cid, String roomNumber) {
        return io(appointmentApi.getParticipant(cid, roomNumber));
    }

    /**
     * launchShared and finishShared both pass sharedType through; matching a finish to its launch
     * is up to the caller.
     */
    public Observable<BaseResponse> launchShared(String cid, int sharedType) {
        return io(appointmentApi.launchShared(cid, sharedType));
    }

    public Observable<BaseResponse> finishShared(String cid, int sharedType) {
        return io(appointmentApi.finishShared(cid, sharedType));
    }

    public Observable<GroupChatLogResponse> getGroupChatLog(String cid, int msgType) {
        return io(appointmentApi.getGroupChatLog(cid, msgType));
    }

    public Observable<AppointVotesResponse> getVoteList(String cid) {
        return io(appointmentApi.getVoteList(cid));
    }

    /**
     * doVote identifies the vote by voteId plus a request body, while waiverVote sends the cid
     * together with the voteId.
     */
    public Observable<BaseResponse> doVote(int voteId, VoteRequest request) {
        return io(appointmentApi.doVote(voteId, request));
    }

    public Observable<BaseResponse> waiverVote(String cid, int voteId) {
        return io(appointmentApi.waiverVote(cid, voteId));
    }
}
