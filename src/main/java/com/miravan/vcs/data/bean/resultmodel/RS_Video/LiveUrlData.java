/*
 * Wraps one playback URL string for a live or recorded stream.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

/**
 * 直播/回看的一个播放地址
 */
public class LiveUrlData {
    private String url;

    public String getUrl() {
        return url;
    }
}
