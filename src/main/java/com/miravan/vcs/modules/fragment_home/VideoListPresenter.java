/*
 * Passes the fragment's requests for the live list and the video list to VideoLiveService, and
 * reports the results back through VideoListContract.View. Each call subscribes a MyObserver built
 * with the view cast to BaseFragment, so the view must be a BaseFragment or the call fails with
 * ClassCastException. Only responses with code 200 reach the success callbacks. Any other code is
 * dropped with no callback, and errors go to loadError with an empty message.
 */
package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.VideoLiveService;

import io.reactivex.annotations.NonNull;

public class VideoListPresenter implements VideoListContract.Presenter {

    /**
     * The view that receives every result; it is also passed, as a BaseFragment, to each observer.
     */
    private VideoListContract.View mView;

    private VideoLiveService service;

    public VideoListPresenter(VideoListContract.View mView) {
        this.mView = mView;
        // The service comes from getInstance, so every presenter uses the same service object.
        service = VideoLiveService.getInstance();
    }

    /**
     * 获取直播列表
     * @param page 页数
     * @param rows 每页大小
     * @param live_style 直播类型
     */
    @Override
    public void getVideoLiveList(int page, int rows, int live_style) {
        // The cast to BaseFragment happens each time the method is called, not in the constructor,
        // so a view of another type fails only on its first request.
        service.getVideoLiveList(page, rows, live_style).subscribe(new MyObserver<VideoLiveListResponse>((BaseFragment)mView) {
            @Override
            public void onNext(@NonNull VideoLiveListResponse videoLiveListResponse) {
                // A reply with any code other than 200, for example 500, gets no callback, so the
                // view hears nothing for it.
                if (videoLiveListResponse.code == 200) {
                    mView.loadSuccessVideoLiveList(videoLiveListResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors reach the view with an empty message string, so the view must build any
                // text it shows from e.
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取视频列表
     * @param page 页数
     * @param rows 每页大小
     * @param type 列表类型
     * @param keyword 搜索关键字
     */
    @Override
    public void getVideoList(int page, int rows, int type, String keyword) {
        service.getVideoList(page, rows, type, keyword).subscribe(new MyObserver<VideoListResponse>((BaseFragment)mView) {
            @Override
            public void onNext(@NonNull VideoListResponse videoListResponse) {
                if (200 == videoListResponse.code) {
                    mView.loadSuccessVideoList(videoListResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * subscribe and unsubscribe do nothing, so requests already made are not cancelled when the
     * view goes away.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
