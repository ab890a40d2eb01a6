/*
 * Declares how the password screen and its presenter talk to each other. Each Presenter method
 * starts one request, and its result comes back through exactly one success callback or loadError
 * on the View.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

public class LivePasdContract {

    /**
     * Typed on LiveAndVideoPresenter, which fixes the parameter type of setPresenter in
     * implementers.
     */
    interface View extends BaseView<LiveAndVideoPresenter> {

        void loadSuccessLiveDetail(@NonNull VideoLiveDetailResponse response);

        void loadSuccessVideoDetail(@NonNull VideoLiveDetailResponse response);

        void loadSuccessLiveCheck(@NonNull BaseResponse response);

        void loadError(@NonNull Throwable e, @NonNull String message);

    }

    /**
     * subscribe and unsubscribe come from BasePresenter.
     */
    interface Presenter extends BasePresenter {

        void getVideoLiveDetail(String videoId);

        void getVideoLiveCheck(String videoId, String passWord);

        void getVideoDetail(String fileId);
    }
}
