package com.miravan.vcs.data.bean.resultmodel.RS_Video;

/**
 * 视频详情(没有调用方读取字段)
 */
public class VideoDetailData {
}
