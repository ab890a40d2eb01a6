/*
 * Retrofit service interface for miscellaneous calls: uploading a network log, refreshing the
 * OAuth token, fetching an upload token, and finding or joining the support room. The token
 * refresh is declared twice with an identical request. One version returns an Observable for
 * reactive use, and the other returns a Call that a caller can execute directly.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.UploadLogRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.QiniuTokenResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshOAuthTokenData;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 杂项
 */

public interface MiscApi {
    @POST("/appapi/app-api/v1.4/user/networkLog")
    Observable<BaseResponse> uploadLog(@Body UploadLogRequest request);

    @FormUrlEncoded
    @POST("/appapi/oauth/token")
    Observable<RefreshOAuthTokenData> refreshOAuthToken(@Field("grant_type") String grantType,
                                                        @Field("refresh_token") String refreshToken,
                                                        @Field("client_id") String clientId,
                                                        @Field("client_secret") String clientSecret,
                                                        @Field("scope") String scope
    );

    /**
     * Same request as refreshOAuthToken, but it returns a Retrofit Call. Calling execute() on it
     * blocks the current thread until the response arrives.
     */
    @FormUrlEncoded
    @POST("/appapi/oauth/token")
    Call<RefreshOAuthTokenData> refreshOAuthTokenSync(@Field("grant_type") String grantType,
                                                      @Field("refresh_token") String refreshToken,
                                                      @Field("client_id") String clientId,
                                                      @Field("client_secret") String clientSecret,
                                                      @Field("scope") String scope
    );

    @GET("/appapi/app-api/v1.4/qiniu/token")
    Observable<QiniuTokenResponse> getQiniuToken();

    @GET("/appapi/app-api/v1.4/miravan/support/room")
    Observable<SupportRoomResponse> getSupportRoom();

    /**
     * Joining the support room uses the same AppointJoinRequest body and AppointmentCidResponse
     * result as a normal conference join, on a separate path.
     */
    @POST("/appapi/app-api/v1.4/conference/miravan/join")
    Observable<AppointmentCidResponse> getSupportRoomJoin(@Body AppointJoinRequest request);

}
