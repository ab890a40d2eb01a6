/*
 * Extends BaseResponse with a VideoListMoreData payload; the field is public and also has a getter
 * and setter, so callers may read or write it either way with the same effect.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import com.miravan.vcs.data.bean.base.response.BaseResponse;


public class VideoListMoreResponse extends BaseResponse {
    public VideoListMoreData data;

    public VideoListMoreData getData() {
        return data;
    }

    public void setData(VideoListMoreData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoListMoreResponse{" +
                "data=" + data +
                '}';
    }
}
