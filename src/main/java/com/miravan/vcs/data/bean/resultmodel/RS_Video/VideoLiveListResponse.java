/*
 * Extends BaseResponse with a VideoLiveListData payload, public yet also wrapped in a plain getter
 * and setter; toString shows only that payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class VideoLiveListResponse extends BaseResponse {

    public VideoLiveListData data;


    public VideoLiveListData getData() {
        return data;
    }

    public void setData(VideoLiveListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoLiveListResponse{" +
                "data=" + data +
                '}';
    }
}
