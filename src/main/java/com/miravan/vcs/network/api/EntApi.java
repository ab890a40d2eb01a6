/*
 * Retrofit service interface for enterprise data: registration, service validity, available
 * concurrency, child organisations, departments, positions and users, plus linking a user to an
 * enterprise. Each method returns an RxJava Observable, and the request runs when that Observable
 * is subscribed. Except for register and createEnterprise, every call is keyed by an int entId in
 * the path.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.CreateEnterpriseRequest;
import com.miravan.vcs.data.bean.requestmodel.EntRegisterRequest;
import com.miravan.vcs.data.bean.requestmodel.EntUsersRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntAvailConcurrentResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntChildOrgsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntDeptsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntPositionsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntServiceValidityResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Ent.EntUsersResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 企业
 */

public interface EntApi {
    @POST("/appapi/app-api/v1.4/ent/register")
    Observable<BaseResponse> register(@Body EntRegisterRequest request);

    /**
     * Retrofit binds the argument by the annotation key "entId", not by the Java parameter name
     * EntId.
     */
    @GET("/appapi/app-api/v1.4/ent/serviceValidity/{entId}")
    Observable<EntServiceValidityResponse> getServiceValidity(@Path("entId") int EntId);

    @GET("/appapi/app-api/v1.4/ent/{entId}/avaiConcurrent")
    Observable<EntAvailConcurrentResponse> getAvailConcurrent(@Path("entId") int EntId);

    @GET("/appapi/app-api/v1.4/ent/{entId}/childOrgs")
    Observable<EntChildOrgsResponse> getEntChildOrgs(@Path("entId") int EntId);

    @GET("/appapi/app-api/v1.4/ent/{entId}/dept")
    Observable<EntDeptsResponse> getEntDepts(@Path("entId") int EntId);

    @GET("/appapi/app-api/v1.4/ent/{entId}/positions")
    Observable<EntPositionsResponse> getEntPositions(@Path("entId") int EntId);

    /**
     * User listing is a POST: entId goes in the path and the filter goes in the EntUsersRequest
     * body.
     */
    @POST("/appapi/app-api/v1.4/ent/{entId}/users")
    Observable<EntUsersResponse> getEntUsers(@Path("entId") int EntId, @Body EntUsersRequest request);

    /**
     * Creating the enterprise relation goes through a /user path, not /ent.
     */
    @POST("/appapi/app-api/v1.4/user/relation/ent")
    Observable<BaseResponse> createEnterprise(@Body CreateEnterpriseRequest request);
}
