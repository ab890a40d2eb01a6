/*
 * Fetches video search results from VideoLiveService and passes them to the view. Each
 * getVideoSearchList call subscribes a new observer to the service's result. A response with code
 * 200 goes to loadSuccessVideoList, any other code ends with no callback, and an error goes to
 * loadError with an empty description. subscribe and unsubscribe do nothing, so no subscription is
 * kept or cancelled here.
 */
package com.miravan.vcs.modules.live;

import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.VideoLiveService;

import io.reactivex.annotations.NonNull;

/**
 * 视频搜索
 */
public class VideoSearchPresenter implements VideoSearchContract.VideoSearchPresenter {
    private VideoLiveService service;
    private VideoSearchContract.VideoSearchView mView;

    /**
     * The view must also be a BaseActivity, because getVideoSearchList casts it to one; any other
     * view type fails there with ClassCastException.
     */
    public VideoSearchPresenter(VideoSearchContract.VideoSearchView view) {
        this.mView = view;
        service = VideoLiveService.getInstance();
    }

    @Override
    public void getVideoSearchList(int liveStatus, int page, int pageSize, int resourceType, SearchRequest request) {
        // MyObserver is built with the view cast to BaseActivity, so the observer has the activity
        // as well as the callbacks below.
        service.getVideoSearchList(liveStatus,page,pageSize,resourceType,request).subscribe(new MyObserver<VideoListMoreResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull VideoListMoreResponse response) {
                // Only code 200 reaches the view; for example a response with code 500 is dropped
                // and the view gets neither success nor error.
                if (200 == response.code) {
                    mView.loadSuccessVideoList(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // The description is always empty here, so the view has only the throwable to
                // describe the failure.
                mView.loadError(throwable,"");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
