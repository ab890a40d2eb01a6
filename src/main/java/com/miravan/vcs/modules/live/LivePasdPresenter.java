/*
 * Turns three VideoLiveService requests into callbacks on LivePasdContract.View. Each call
 * subscribes a MyObserver built from the view cast to BaseActivity, so the view must be a
 * BaseActivity. In onNext only code 200 reaches the success callback; any other code calls
 * loadError with a null throwable and the server msg. A stream error calls loadError with the
 * throwable and an empty message.
 */
package com.miravan.vcs.modules.live;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.VideoLiveService;

import io.reactivex.annotations.NonNull;

/**
 * Holds no subscription, so subscribe and unsubscribe have nothing to set up or cancel.
 */
public class LivePasdPresenter implements LivePasdContract.Presenter {

    private LivePasdContract.View mView;
    private VideoLiveService service;

    /**
     * The view is kept for every callback, and the service is taken from its shared instance.
     */
    public LivePasdPresenter(LivePasdContract.View view) {
        mView = view;
        service = VideoLiveService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getVideoLiveDetail(String videoId) {
        // The cast throws ClassCastException if the view is not a BaseActivity.
        service.getVideoLiveDetail(videoId).subscribe(new MyObserver<VideoLiveDetailResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull VideoLiveDetailResponse videoLiveDetailResponse) {
                // Only exactly 200 counts as success; for example, a code of 500 goes to
                // loadError(null, msg) and leaves the view's data unchanged.
                if (videoLiveDetailResponse.code == 200) {
                    mView.loadSuccessLiveDetail(videoLiveDetailResponse);
                } else {//code != 200
                    mView.loadError(null, videoLiveDetailResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                mView.loadError(error, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getVideoLiveCheck(String videoId, String passWord) {
        // The password goes to the service exactly as the view passed it, so an empty string is
        // still sent.
        service.getVideoLiveCheck(videoId, passWord).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessLiveCheck(baseResponse);
                } else {//code != 200
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                mView.loadError(error, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getVideoDetail(String fileId) {
        // Same flow as getVideoLiveDetail, but success is delivered to loadSuccessVideoDetail.
        service.getVideoDetail(fileId).subscribe(new MyObserver<VideoLiveDetailResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull VideoLiveDetailResponse videoLiveDetailResponse) {
                if (videoLiveDetailResponse.code == 200) {
                    mView.loadSuccessVideoDetail(videoLiveDetailResponse);
                } else {//code != 200
                    mView.loadError(null, videoLiveDetailResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                mView.loadError(error, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
