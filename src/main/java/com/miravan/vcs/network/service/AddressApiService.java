/*
 * Holds one AddressApi built from the shared RetrofitApiManager and wraps each call so it runs on
 * the io scheduler and delivers on the main thread. refreshBaseUrl and refreshToken update the
 * manager and rebuild addressApi, so calls made afterwards use the new settings. The fields are
 * static but set only in the private constructor, so getInstance must run before either refresh
 * method.
 */
package com.miravan.vcs.network.service;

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
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.AddressApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton over AddressApi, built like MiscApiService.
 */
public class AddressApiService extends BaseService {

    private static AddressApiService instance;
    private static RetrofitApiManager retrofitApiManager;
    private static AddressApi addressApi;

    private AddressApiService() {
        retrofitApiManager = RetrofitApiManager.getInstance();
        // Built from the manager's base URL at this moment. A Retrofit keeps the base URL it was
        // built with.
        addressApi = retrofitApiManager.provideWithHeaderApi().create(AddressApi.class);
    }

    public static AddressApiService getInstance() {
        // The check and the creation happen under one lock, so concurrent first calls still create
        // a single instance.
        synchronized (AddressApiService.class) {
            if (instance == null) {
                instance = new AddressApiService();
            }
        }
        return instance;
    }

    public void refreshBaseUrl(String newBaseUrl) {
        // The manager is shared, but a Retrofit already built keeps its old base URL, so
        // addressApi is rebuilt here to pick up the new one.
        retrofitApiManager.setBaseUrl(newBaseUrl);
        addressApi = retrofitApiManager.provideWithHeaderApi().create(AddressApi.class);
    }

    public void refreshToken(String newToken) {
        // The manager's interceptor reads the header value on each request, so the new token is
        // sent on every request made through the shared client from now on.
        retrofitApiManager.setHeaderValue(newToken);
        addressApi = retrofitApiManager.provideWithHeaderApi().create(AddressApi.class);
    }

    /**
     * Requests run on io and their results arrive on the main thread.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        // Disposal also runs on io, so cancelling a request does not work on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like the methods below, this returns a cold Observable: nothing is sent until it is
     * subscribed.
     */
    public Observable<AddressBookResponse> getAddressBook(AddressBookRequest request) {
        return io(addressApi.getAddressBook(request));
    }

    public Observable<AddressBookMainResponse> getAddressBookMain(AddressBookNewRequest request) {
        return io(addressApi.addressMain(request));
    }

    public Observable<AddressBookSearchResponse> getAddressBookSearch(AddressBookNewRequest request) {
        return io(addressApi.addressSearch(request));
    }

    public Observable<AddressBookChildResponse> getAddressBookChild(AddressBookNewRequest request) {
        return io(addressApi.addressChild(request));
    }

    public Observable<AddressBookRoomsResponse> getAddressBookRooms(AddressBookNewRequest request) {
        return io(addressApi.addressRooms(request));
    }

    public Observable<AddressBookDetailResponse> getAddressDetail(String userId) {
        return io(addressApi.getAddressDetail(userId));
    }

    public Observable<BaseResponse> addCollection(AddConllectionRequest request) {
        return io(addressApi.addCollection(request));
    }

    public Observable<BaseResponse> deleteColletion(int friendUserId) {
        return io(addressApi.deleteConllection(friendUserId));
    }
}
