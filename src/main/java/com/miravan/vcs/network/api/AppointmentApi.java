/*
 * Retrofit service interface for conferences, appointments, rooms and in-conference actions, each
 * returning a cold RxJava Observable. Conferences are launched or joined to obtain a cid. Most
 * later calls (invite, mute, hand-up, whiteboard, sharing, chat logs, votes) are keyed by that cid
 * in the path. Calls that only need success or failure return BaseResponse, and the others return
 * a typed response.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointStartRequest;
import com.miravan.vcs.data.bean.requestmodel.ConferenceJoinAnonymousRequest;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.requestmodel.VoteRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointLeisureRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointNameResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomJudgeResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.ConferenceJoinAnonymousResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.LaunchWhiteboardResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppointmentApi {
    /**
     * Launch and join share the method name getConferenceCid; Java picks the overload from the
     * argument type, so an AppointStartRequest launches and an AppointJoinRequest joins.
     */
    @POST("/appapi/app-api/v1.4/conference/launch")
    Observable<AppointmentCidResponse> getConferenceCid(@Body AppointStartRequest request);

    @POST("/appapi/app-api/v1.4/conference/participant/join")
    Observable<AppointmentCidResponse> getConferenceCid(@Body AppointJoinRequest request);

    /**
     * Anonymous join has its own request and response types rather than reusing the join overload.
     */
    @POST("/appapi/app-api/v1.4/conference/participant/join/anonymous")
    Observable<ConferenceJoinAnonymousResponse> joinAnonymous(@Body ConferenceJoinAnonymousRequest request);

    @GET("/appapi/app-api/v1.4/room/leisure/{entId}")
    Observable<AppointLeisureRoomResponse> getLeisureRoom(@Path("entId") Integer entId);

    @GET("/appapi/app-api/v1.4/room/judgeLeisure/{entId}")
    Observable<AppointRoomJudgeResponse> getjudgeLeisure(@Path("entId") Integer entId);


    /**
     * The paging values are path segments, so the URL has the form
     * /room/{entId}/{indexPage}/{pageSize}.
     */
    @GET("/appapi/app-api/v1.4/room/{entId}/{indexPage}/{pageSize}")
    Observable<AppointRoomResponse> getRoomList(@Path("entId") int entId, @Path("indexPage") int indexPage, @Path("pageSize") int pageSize);

    /**
     * This is a POST because the search filter travels in the body, while the status and paging
     * values go in the path.
     */
    @POST("/appapi/app-api/v1.4/appointment/{status}/{indexPage}/{pageSize}")
    Observable<AppointmentListResponse> getAppointmentList(@Path("status") int status, @Path("indexPage") int indexPage,@Path("pageSize") int pageSize, @Body SearchRequest request);

    @GET("/appapi/app-api/v1.4/appointment/{appointmentId}")
    Observable<AppointmentDetailResponse> getAppointmentDetail(@Path("appointmentId") String appointmentId);

    @GET("/appapi/app-api/v1.4/appointment/conference/{cid}")
    Observable<AppointNameResponse> getAppointName(@Path("cid") String cid);

    /**
     * The room number is a boxed Long; Retrofit rejects a null path value with an
     * IllegalArgumentException instead of sending the request.
     */
    @GET("/appapi/app-api/v1.4/room/getStarting/{roomNumb}")
    Observable<AppointmentCidResponse> getStartingRoom(@Path("roomNumb") Long roomNumb);

    @POST("/appapi/app-api/v1.4/conference/invite")
    Observable<BaseResponse> conferenceInvite(@Body InviteConferenceRequest request);

    /**
     * This path has no /appapi/app-api/v1.4 prefix, so the request goes directly to
     * /participant/disconnect on the host.
     */
    @POST("/participant/disconnect")
    Observable<BaseResponse> conferenceExit(@Body InviteConferenceRequest request);

    /**
     * Mute, unmute and kick all send the same InviteConferenceRequest body as invite; the path
     * alone selects the action.
     */
    @POST("/appapi/app-api/v1.4/conference/mute")
    Observable<BaseResponse> conferenceMute(@Body InviteConferenceRequest request);

    @POST("/appapi/app-api/v1.4/conference/unmute")
    Observable<BaseResponse> conferenceUnMute(@Body InviteConferenceRequest request);

    @POST("/appapi/app-api/v1.4/conference/kickaway")
    Observable<BaseResponse> conferenceKickaway(@Body InviteConferenceRequest request);

    @GET("/appapi/app-api/v1.4/conference/checkStatus/{cid}")
    Observable<BaseResponse> checkInviteStatus(@Path("cid") String cid);

    /**
     * Hand-up and its cancellation both need the conference cid and the participant's puuid.
     */
    @POST("/appapi/app-api/v1.4/conference/{cid}/handup/{puuid}")
    Observable<BaseResponse> handUp(@Path("cid") String cid, @Path("puuid") String puuid);

    @POST("/appapi/app-api/v1.4/conference/{cid}/handup/cancel/{puuid}")
    Observable<BaseResponse> handUpCancel(@Path("cid") String cid, @Path("puuid") String puuid);

    @GET("/appapi/app-api/v1.4/conference/launch/check/{entId}")
    Observable<BaseResponse> getCheckRoom(@Path("entId") Integer entId);

    @GET("/appapi/app-api/v1.4/conference/{cid}/participant/{roomNumber}")
    Observable<AppointParticipantResponse> getParticipant(@Path("cid") String cid, @Path("roomNumber") String roomNumber);

    /**
     * Launching a whiteboard is a POST that returns a LaunchWhiteboardResponse, but ending it is a
     * GET with only a BaseResponse.
     */
    @POST("/appapi/app-api/v1.4/conference/{cid}/whiteboard/launch")
    Observable<LaunchWhiteboardResponse> launchWhiteboard(@Path("cid") String cid);

    @GET("/appapi/app-api/v1.4/conference/{cid}/whiteboard/ending")
    Observable<BaseResponse> finishWhiteboard(@Path("cid") String cid);

    /**
     * sharedType selects the kind of sharing; the same int must be passed to finishShared to end
     * it.
     */
    @POST("/appapi/app-api/v1.4/conference/{cid}/shared/launch/{sharedType}")
    Observable<BaseResponse> launchShared(@Path("cid") String cid, @Path("sharedType") int sharedType);

    @GET("/appapi/app-api/v1.4/conference/{cid}/shared/ending/{sharedType}")
    Observable<BaseResponse> finishShared(@Path("cid") String cid, @Path("sharedType") int sharedType);

    @GET("/appapi/app-api/v1.4/conference/{cid}/groupChat/logs/{msgType}")
    Observable<GroupChatLogResponse> getGroupChatLog(@Path("cid") String cid, @Path("msgType") int msgType);

    @GET("/appapi/app-api/v1.4/conference/{cid}/votes")
    Observable<AppointVotesResponse> getVoteList(@Path("cid") String cid);

    /**
     * A vote is cast with PUT on the voteId plus a VoteRequest body; waiverVote below gives up a
     * vote using the cid and voteId.
     */
    @PUT("/appapi/app-api/v1.4/conference/vote/{voteId}")
    Observable<BaseResponse> doVote(@Path("voteId") int voteId, @Body VoteRequest request);

    @POST("/appapi/app-api/v1.4/conference/{cid}/waiver-vote/{voteId}")
    Observable<BaseResponse> waiverVote(@Path("cid") String cid, @Path("voteId") int voteId);

}
