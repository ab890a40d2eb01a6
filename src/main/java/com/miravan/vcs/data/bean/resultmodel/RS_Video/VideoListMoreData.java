/*
 * Holds one page of recorded videos as a list of VideoListBean rows.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import java.util.List;

/**
 * 视频回看列表一页(更多/搜索)
 */
public class VideoListMoreData {
    private List<VideoListBean> list;

    public List<VideoListBean> getList() {
        return list;
    }
}
