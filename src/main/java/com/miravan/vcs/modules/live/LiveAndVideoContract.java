/*
 * Pairs the view and presenter interfaces for the live and video screen. The presenter takes ids,
 * a password or request objects and starts the calls, and each outcome comes back through one of
 * the view's callbacks.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.requestmodel.LiveToMeetingRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

public class LiveAndVideoContract {
    interface LiveAndVideoView extends BaseView<LiveAndVideoPresenter> {


        /**
         * Each success callback receives the non-null response of the matching presenter call.
         */
        void loadSuccessVideoDetail(@NonNull VideoLiveDetailResponse response);

        void loadSuccessLiveDetail(@NonNull VideoLiveDetailResponse response);

        void loadSuccessLiveCheck(@NonNull BaseResponse response);

        /**
         * Shared failure path for every presenter request; errorMsg can be empty, so the throwable
         * carries the detail.
         */
        void loadError(@NonNull Throwable e, @NonNull String errorMsg);

        void loadSuccessMeetingApply(@NonNull BaseResponse response);

        void loadSuccessReadyToMeeting(@NonNull BaseResponse response);

    }

    interface LiveAndVideoPresenter extends BasePresenter {
        void getMeetingApply(String id, LiveToMeetingRequest apply);

         void getRedayToMeeting(InviteConferenceRequest apply);

        void getVideoDetail(String id);

        void getVideoLiveDetail(String id);

        void getVideoLiveCheck(String id, String password);
    }
}
