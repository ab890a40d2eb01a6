/*
 * Declares the contract between the video-list screen and its presenter: the presenter fetches a
 * paged video list or live-video list, and the view receives each through its own success
 * callback, or an error through loadError.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

/**
 * 视频列表，契约接口
 */

public class VideoListContract {

    interface View extends BaseView<Presenter> {//定义视图接口
        void loadSuccessVideoList(@NonNull VideoListResponse response);
        void loadSuccessVideoLiveList(@NonNull VideoLiveListResponse response);

        void loadError(@NonNull Throwable e, @NonNull String msg);
    }

    interface Presenter extends BasePresenter {//定义Presenter接口
        void getVideoList(int id, int pageIdx, int pageCount, String type);
        void getVideoLiveList(int id, int pageIdx, int pageCount);
    }
}
