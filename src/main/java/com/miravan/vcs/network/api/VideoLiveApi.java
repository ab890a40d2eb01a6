/*
 * Declares the Retrofit endpoints for live broadcasts and recorded playback: details, a password
 * check, paged lists per entId and searches. Paging passes indexPage and pageSize as path
 * segments. getVideoList adds an optional keywords query that Retrofit leaves out when it is null.
 * getVideoMore sends entId as a query that is always present, since it is an int.
 * getVideoLiveCheck places the password in the URL path, where Retrofit percent-encodes it. Live
 * and playback details share VideoLiveDetailResponse, and the search list shares
 * VideoListMoreResponse with getVideoMore.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.LiveToMeetingRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 直播与视频回看接口
 */
public interface VideoLiveApi {


    //直播详情
    @GET("/appapi/app-api/v1.4/conference/live/{liveId}")
    Observable<VideoLiveDetailResponse> getVideoLiveDetail(@Path("liveId") String liveId);

    //    检查会议密码 v1.4
    @GET("/appapi/app-api/v1.4/conference/live/{liveId}/check/{password}")
    Observable<BaseResponse> getVideoLiveCheck(@Path("liveId") String liveId, @Path("password") String password);


    //    视频回看列表 根据entId

    @GET("/appapi/app-api/v1.4/conference/playback/list/{entId}/{indexPage}/{pageSize}")
    Observable<VideoListResponse> getVideoList(
            @Path("entId") int entId,
            @Path("indexPage") int indexPage,
            @Path("pageSize") int pageSize,
            @Query("keywords") String keywords
    );
//    视频回看搜索列表 根据entId

    @POST("/appapi/app-api/v1.4/conference/playback/list/{entId}/{playBackType}/{indexPage}/{pageSize}")
    Observable<VideoListMoreResponse> getVideoSearchList(
            @Path("entId") int entId,
            @Path("playBackType") int playBackType,
            @Path("indexPage") int indexPage,
            @Path("pageSize") int pageSize,
            @Body SearchRequest searchRequest
    );

    //    直播列表 根据entId
    @GET("/appapi/app-api/v1.4/conference/live/list/{entId}/{indexPage}/{pageSize}")
    Observable<VideoLiveListResponse> getVideoLiveList(
            @Path("entId") int entId,
            @Path("indexPage") int indexPage,
            @Path("pageSize") int pageSize
    );

//    视频回看列表 more

    @GET("/appapi/app-api/v1.4/conference/playback/list/more/{type}/{indexPage}/{pageSize}")
    Observable<VideoListMoreResponse> getVideoMore(
            @Path("type") int type,
            @Path("indexPage") int indexPage,
            @Path("pageSize") int pageSize,
            @Query("entId") int entId

    );

    //    视频回看详情
    @GET("/appapi/app-api/v1.4/conference/playback/{backId}")
    Observable<VideoLiveDetailResponse> getVideoDetail(@Path("backId") String bakcId);

    /**
     * Posts a LiveToMeetingRequest to the conference given by cid; Retrofit percent-encodes cid
     * into the path and rejects a null cid with an IllegalArgumentException before any request is
     * sent.
     */
    @POST("/appapi/app-api/v1.4/conference/{cid}/apply")
    Observable<BaseResponse> getMeetingApply(@Path("cid") String cid, @Body LiveToMeetingRequest liveToMeetingRequest);


}
