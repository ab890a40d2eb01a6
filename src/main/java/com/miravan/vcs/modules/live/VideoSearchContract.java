/*
 * Pairs the presenter and view interfaces for video search. The view asks for one page of results
 * with getVideoSearchList, passing a live status, page, page size, resource type and request body.
 * The presenter answers through loadSuccessVideoList or loadError.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

public class VideoSearchContract {

    interface VideoSearchPresenter extends BasePresenter{
        /**
         * 获取视频搜索接口
         * @param liveStatus
         * @param resourceType
         */
        void getVideoSearchList(int liveStatus,int page,int pageSize,int resourceType, SearchRequest request);
    }

    /**
     * The view is typed by its presenter through BaseView, so each side knows the other's
     * contract.
     */
    interface VideoSearchView extends BaseView<VideoSearchPresenter>{

        /**
         * 视频搜索列表查询成功回调
         * @param response
         */
        void loadSuccessVideoList(@NonNull VideoListMoreResponse response);

        /**
         * 视频搜索列表查询失败回调
         * @param throwable
         */
        void loadError(@NonNull Throwable throwable, @NonNull String des);
    }
}
