/*
 * Carries out the video-list request for a VideoMoreView by calling VideoLiveService.getVideoMore
 * and forwarding the result. Each call subscribes a new MyObserver. onNext passes the response to
 * loadSuccessVideoList, and onError passes the error to loadError with an empty message. subscribe
 * and unsubscribe do nothing.
 */
package com.miravan.vcs.modules.live;

import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.VideoLiveService;

import io.reactivex.annotations.NonNull;

public class VideoMorePresenter implements VideoMoreContract.VideoMorePresenter {


    private VideoMoreContract.VideoMoreView mView;

    private VideoLiveService service;

    public VideoMorePresenter(VideoMoreContract.VideoMoreView view) {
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
    public void getVideoList(int type, int currentPage,
                             int pageSize, int entId) {
        service.getVideoMore(type,currentPage,pageSize,entId)
                .subscribe(new MyObserver<VideoListMoreResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull VideoListMoreResponse re) {
                        mView.loadSuccessVideoList(re);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e,"");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
