/*
 * Pairs the presenter and view interfaces for the paged video list: the view asks getVideoList for
 * a page and receives loadSuccessVideoList or loadError in return.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

public class VideoMoreContract {

    interface VideoMorePresenter extends BasePresenter {
        /**
         * Callers count currentPage from 1.
         */
        void getVideoList(int type, int currentPage,
                          int pageSize, int entId);
    }

    interface VideoMoreView extends BaseView<VideoMorePresenter> {
        void loadSuccessVideoList(@NonNull VideoListMoreResponse re);

        void loadError(@NonNull Throwable e, @NonNull String message);
    }
}
