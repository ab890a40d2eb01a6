/*
 * Exposes the live-stream and playback requests of VideoLiveApi as Observables scheduled by io().
 * The static videoLiveApi proxy comes from the RetrofitApiManager and is rebuilt by refreshBaseUrl
 * or refreshToken after the manager's setting changes. Arguments are passed through unchanged.
 */
package com.miravan.vcs.network.service;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.LiveToMeetingRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListResponse;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.VideoLiveApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton over VideoLiveApi, built like MiscApiService.
 */
public class VideoLiveService extends BaseService {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static VideoLiveService instance;
    private static RetrofitApiManager retrofitApiManager;
    /**
     * Static and replaced by both refresh methods; calls made after a refresh use the new proxy.
     */
    private static VideoLiveApi videoLiveApi;

    private VideoLiveService() {
        retrofitApiManager = RetrofitApiManager.getInstance();
        videoLiveApi = retrofitApiManager.provideWithHeaderApi().create(VideoLiveApi.class);
    }

    /**
     * Class-level locking gives racing first callers a single shared instance.
     */
    public static VideoLiveService getInstance() {
        synchronized (VideoLiveService.class) {
            if (instance == null) {
                instance = new VideoLiveService();
            }
        }
        return instance;
    }

    /**
     * The base URL is set before the proxy is rebuilt; Observables obtained earlier keep the old
     * proxy.
     */
    public void refreshBaseUrl(String newBaseUrl) {
        retrofitApiManager.setBaseUrl(newBaseUrl);
        videoLiveApi = retrofitApiManager.provideWithHeaderApi().create(VideoLiveApi.class);
    }

    public void refreshToken(String newToken) {
        retrofitApiManager.setHeaderValue(newToken);
        videoLiveApi = retrofitApiManager.provideWithHeaderApi().create(VideoLiveApi.class);
    }

    /**
     * Requests run on io and their results arrive on the main thread.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both this and getVideoDetail return a VideoLiveDetailResponse; this one is keyed by liveId
     * and getVideoDetail by backId.
     */
    public Observable<VideoLiveDetailResponse> getVideoLiveDetail(String liveId) {
        return io(videoLiveApi.getVideoLiveDetail(liveId));
    }

    /**
     * Sends the password as a plain String argument alongside liveId. The reply is only a
     * BaseResponse, so the subscriber reads pass or fail from it.
     */
    public Observable<BaseResponse> getVideoLiveCheck(String liveId, String password) {
        return io(videoLiveApi.getVideoLiveCheck(liveId, password));
    }

    /**
     * The keywords go in as a String here, while getVideoSearchList sends its criteria as a
     * SearchRequest body.
     */
    public Observable<VideoListResponse> getVideoList(int entId, int indexPage, int pageSize, String keywords) {
        return io(videoLiveApi.getVideoList(entId, indexPage, pageSize, keywords));
    }

    public Observable<VideoListMoreResponse> getVideoSearchList(int entId, int playBackType, int indexPage, int pageSize, SearchRequest searchRequest) {
        return io(videoLiveApi.getVideoSearchList(entId, playBackType, indexPage, pageSize, searchRequest));
    }

    public Observable<VideoLiveListResponse> getVideoLiveList(int entId, int indexPage, int pageSize) {
        return io(videoLiveApi.getVideoLiveList(entId, indexPage, pageSize));
    }

    /**
     * The argument order is type, indexPage, pageSize, entId, with entId last, unlike the other
     * list calls. All four are ints, so a swap still compiles.
     */
    public Observable<VideoListMoreResponse> getVideoMore(int type, int indexPage, int pageSize, int entId) {
        return io(videoLiveApi.getVideoMore(type, indexPage, pageSize, entId));
    }

    public Observable<VideoLiveDetailResponse> getVideoDetail(String backId) {
        return io(videoLiveApi.getVideoDetail(backId));
    }

    /**
     * The cid and the request body go out together as one request.
     */
    public Observable<BaseResponse> getMeetingApply(String cid, LiveToMeetingRequest liveToMeetingRequest) {
        return io(videoLiveApi.getMeetingApply(cid, liveToMeetingRequest));
    }
}
