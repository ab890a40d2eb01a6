/*
 * Connects the live and video screen to two network services. The video live service handles
 * details, the password check and the meeting apply, while the appointment service handles
 * conference invites. Each get method starts its request at once, and the view then receives
 * either the matching success callback or loadError. All requests share one CompositeDisposable,
 * which unsubscribe empties.
 */
package com.miravan.vcs.modules.live;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.requestmodel.LiveToMeetingRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.network.service.VideoLiveService;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Each method subscribes once and passes the single result or error straight to mView. Every
 * Disposable is kept, and unsubscribe cancels every request still in flight, so no callback
 * reaches mView after that.
 */
public class LiveAndVideoPresenter implements LiveAndVideoContract.LiveAndVideoPresenter {
    private LiveAndVideoContract.LiveAndVideoView mView;
    private VideoLiveService service;
    /**
     * Used only by getRedayToMeeting; every other request goes through service.
     */
    private AppointmentApiService serviceAppointment;
    /**
     * Collects the Disposable of each request in onSubscribe; final, so the same container serves
     * the presenter's whole life.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Both services are obtained once here through getInstance.
     */
    public LiveAndVideoPresenter(LiveAndVideoContract.LiveAndVideoView view) {
        mView = view;
        service = VideoLiveService.getInstance();
        serviceAppointment = AppointmentApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than dispose: clear cancels the held requests but leaves the container
        // open, so requests made after unsubscribe are still tracked, whereas after dispose any
        // new one would be cancelled at once.
        mDisposables.clear();
    }

    @Override
    public void getVideoLiveDetail(String id) {
        service.getVideoLiveDetail(id).subscribe(new Observer<VideoLiveDetailResponse>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // RxJava calls onSubscribe before onNext or onError, so the request is tracked
                // before any result can arrive.
                mDisposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull VideoLiveDetailResponse response) {
                // Live detail goes to loadSuccessLiveDetail, while getVideoDetail sends the same
                // response type to loadSuccessVideoDetail, so the view tells the two cases apart
                // by callback.
                mView.loadSuccessLiveDetail(response);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Every error in this class reaches loadError with an empty message, so the view
                // has to read the throwable itself.
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getVideoLiveCheck(String id, String password) {
        // The id and password are sent together, and the answer arrives as a plain BaseResponse.
        service.getVideoLiveCheck(id, password).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse response) {
                mView.loadSuccessLiveCheck(response);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getVideoDetail(String id) {
        service.getVideoDetail(id).subscribe(new Observer<VideoLiveDetailResponse>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull VideoLiveDetailResponse response) {
                mView.loadSuccessVideoDetail(response);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getMeetingApply(String id, LiveToMeetingRequest apply) {
        // Sends the id and the request body through the same video live service.
        service.getMeetingApply(id, apply).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                mView.loadSuccessMeetingApply(response);
            }

            @Override
            public void onError(Throwable e) {
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getRedayToMeeting(InviteConferenceRequest apply) {
        // Unlike the other requests, this one goes through the appointment service.
        serviceAppointment.conferenceInvite(apply).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                mView.loadSuccessReadyToMeeting(response);
            }

            @Override
            public void onError(Throwable e) {
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
