/*
 * Retrofit service interface declaring the address-book endpoints as RxJava Observables. It covers
 * the simple and enterprise contact lists, contact search, child organisations, rooms, one user's
 * detail, and adding or deleting a personal collection entry. Retrofit generates the
 * implementation, and each HTTP request is sent only when the returned Observable is subscribed.
 * Every path starts with "/", so it resolves against the host root of the base URL.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.requestmodel.AddressBookNewRequest;
import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookChildResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookMainResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookRoomsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookSearchResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 通信录接口类
 */

public interface AddressApi {
    @POST("/appapi/app-api/v1.4/addressbook/simple")
    Observable<AddressBookResponse> getAddressBook(@Body AddressBookRequest request);

    /**
     * This endpoint and the next three all take the same AddressBookNewRequest body; only the path
     * and the response type differ.
     */
    @POST("/appapi/app-api/v1.4/ent/contacts")
    Observable<AddressBookMainResponse> addressMain(@Body AddressBookNewRequest request);

    @POST("/appapi/app-api/v1.4/ent/contacts/search")
    Observable<AddressBookSearchResponse> addressSearch(@Body AddressBookNewRequest request);

    @POST("/appapi/app-api/v1.4/ent/childOrg")
    Observable<AddressBookChildResponse> addressChild(@Body AddressBookNewRequest request);

    @POST("/appapi/app-api/v1.4/ent/contacts/rooms")
    Observable<AddressBookRoomsResponse> addressRooms(@Body AddressBookNewRequest request);

    /**
     * Retrofit substitutes the String argument into {userId}, URL-encoding it.
     */
    @GET("/appapi/app-api/v1.4/ent/userInfo/{userId}")
    Observable<AddressBookDetailResponse> getAddressDetail(@Path("userId") String userId);

    /**
     * Adding a collection entry sends a request body, but deleting one puts the int friend id in
     * the path.
     */
    @POST("/appapi/app-api/v1.4/addressbook/personal")
    Observable<BaseResponse> addCollection(@Body AddConllectionRequest request);

    @DELETE("/appapi/app-api/v1.4/addressbook/personal/{friendUserId}")
    Observable<BaseResponse> deleteConllection(@Path("friendUserId") int friendUserId);
}
