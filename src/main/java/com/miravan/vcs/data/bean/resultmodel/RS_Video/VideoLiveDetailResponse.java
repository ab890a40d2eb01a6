/*
 * Extends BaseResponse with a VideoLiveDetailData payload that is public and also wrapped in a
 * getter and setter; toString prints only that payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class VideoLiveDetailResponse extends BaseResponse {

    public VideoLiveDetailData data;


    public VideoLiveDetailData getData() {
        return data;
    }

    public void setData(VideoLiveDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoLiveDetailResponse{" +
                "data=" + data +
                '}';
    }
}
