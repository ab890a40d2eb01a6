/*
 * Mutable holder for one video's details: start time, names, room number, counters, stream URL
 * lists, sharing text, playback URLs and flags. Every field is private, with a plain getter and
 * setter that store or return the value unchanged, and toString lists all twenty fields for
 * logging. Counts and file size are kept as strings, while existPwd is a nullable Integer and
 * isExistLiveFlow a primitive int.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import java.util.List;

public class VideoLiveDetailData {

    /**
     * A long rather than an int; its unit is not fixed here, and it reads 0 until assigned.
     */
    private long startTime;

    private String name;

    private String liveId;

    private int roomNumber;

    private String description;

    /**
     * A String, not a number, so callers must parse it before doing arithmetic, and a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String viewCount;

    private String launchName;

    /**
     * The getter returns this same list rather than a copy, and the setter keeps the caller's
     * list, so changes on either side are shared; it is null until set.
     */
    private List<LiveUrlData> m3u8Url;

    /**
     * Shared and possibly null in the same way as m3u8Url.
     */
    private List<LiveUrlData> rtmpUrl;


    private String backId;
    /**
     * Boxed Integer, so null means never set, which differs from a stored 0; unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer existPwd;
    /**
     * Kept as text, so any size units or formatting come from whatever set it.
     */
    private String fileSize;
    private String iosVideoUrl;
    private String playCount;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String videoUrl;
    /**
     * Primitive int, so an unset value and an explicit 0 look the same.
     */
    private int isExistLiveFlow;

    private String cid;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLaunchName() {
        return launchName;
    }

    public void setLaunchName(String launchName) {
        this.launchName = launchName;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }



    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }


    public List<LiveUrlData> getM3u8Url() {
        return m3u8Url;
    }

    public void setM3u8Url(List<LiveUrlData> m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public List<LiveUrlData> getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(List<LiveUrlData> rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getBackId() {
        return backId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }

    public Integer getExistPwd() {
        return existPwd;
    }

    public void setExistPwd(Integer existPwd) {
        this.existPwd = existPwd;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getIosVideoUrl() {
        return iosVideoUrl;
    }

    public void setIosVideoUrl(String iosVideoUrl) {
        this.iosVideoUrl = iosVideoUrl;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIsExistLiveFlow() {
        return isExistLiveFlow;
    }

    public void setIsExistLiveFlow(int isExistLiveFlow) {
        this.isExistLiveFlow = isExistLiveFlow;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Lists the fields in a different order from their declaration, starting with description.
     * String fields are quoted, so a null name shows as name='null', and the two URL lists print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "VideoLiveDetailData{" +
                "description='" + description + '\'' +
                ", launchName='" + launchName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", m3u8Url=" + m3u8Url +
                ", name='" + name + '\'' +
                ", roomNumber=" + roomNumber +
                ", rtmpUrl=" + rtmpUrl +
                ", startTime=" + startTime +
                ", viewCount='" + viewCount + '\'' +
                ", backId='" + backId + '\'' +
                ", existPwd=" + existPwd +
                ", fileSize='" + fileSize + '\'' +
                ", iosVideoUrl='" + iosVideoUrl + '\'' +
                ", playCount='" + playCount + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", isExistLiveFlow=" + isExistLiveFlow +
                ", cid='" + cid + '\'' +
                '}';
    }
}
