/*
 * Extends BaseResponse with a public VideoDetailData payload, data, and a toString that prints
 * just that payload.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class VideoDetailResponse extends BaseResponse {

    public VideoDetailData data;

    @Override
    public String toString() {
        return "VideoDetailResponse{" +
                "data=" + data +
                '}';
    }
}
