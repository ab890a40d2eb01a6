/*
 * One page of live streams. Each is a read-only LiveListBean with an id, name, start time,
 * password and status.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import java.util.List;

/**
 * 直播列表一页
 */
public class VideoLiveListData {
    private List<LiveListBean> list;

    public List<LiveListBean> getList() {
        return list;
    }

    /**
     * 一个直播: status 0-直播中 其他-未开始; password为空表示不需要密码
     */
    public static class LiveListBean {
        /**
         * Unlike backId in VideoListBean, this id names a live stream, not a recording.
         */
        private String liveId;
        private String name;
        private String startTime;
        private String password;
        /**
         * Only 0 means live now; every other value, such as 1 or -1, reads as not started.
         */
        private int status;

        public String getLiveId() {
            return liveId;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPassword() {
            return password;
        }

        public int getStatus() {
            return status;
        }
    }
}
