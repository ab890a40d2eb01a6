/*
 * One recorded-video row: its id, name and start time, all read-only strings, with the time left
 * unparsed.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

/**
 * 一条视频回看: backId为回看id
 */
public class VideoListBean {
    private String backId;
    private String name;
    private String startTime;

    public String getBackId() {
        return backId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }
}
