/*
 * Exposes the two enterprise requests of EntApi as Observables scheduled by io(). The static
 * entApi proxy is built from the RetrofitApiManager in the constructor. refreshBaseUrl and
 * refreshToken change the manager's base URL or header value and then rebuild the proxy, so only
 * calls made after that use the new setting.
 */
package com.miravan.vcs.network.service;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.CreateEnterpriseRequest;
import com.miravan.vcs.data.bean.requestmodel.EntRegisterRequest;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.EntApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton over EntApi, built like MiscApiService.
 */
public class EntApiService extends BaseService {

    private static EntApiService instance;
    private static RetrofitApiManager retrofitApiManager;
    private static EntApi entApi;

    private EntApiService() {
        retrofitApiManager = RetrofitApiManager.getInstance();
        entApi = retrofitApiManager.provideWithHeaderApi().create(EntApi.class);
    }

    /**
     * The class lock keeps creation to a single instance even when several threads make the first
     * call at once.
     */
    public static EntApiService getInstance() {
        synchronized (EntApiService.class) {
            if (instance == null) {
                instance = new EntApiService();
            }
        }
        return instance;
    }

    /**
     * Sets the base URL first, then builds a fresh proxy. Because entApi is static, every holder
     * of this service sees the swap.
     */
    public void refreshBaseUrl(String newBaseUrl) {
        retrofitApiManager.setBaseUrl(newBaseUrl);
        entApi = retrofitApiManager.provideWithHeaderApi().create(EntApi.class);
    }

    public void refreshToken(String newToken) {
        retrofitApiManager.setHeaderValue(newToken);
        entApi = retrofitApiManager.provideWithHeaderApi().create(EntApi.class);
    }

    /**
     * Requests run on io and their results arrive on the main thread.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both requests resolve to a bare BaseResponse; reading its status is left to the subscriber.
     */
    public Observable<BaseResponse> register(EntRegisterRequest request) {
        return io(entApi.register(request));
    }

    public Observable<BaseResponse> createEnterprise(CreateEnterpriseRequest request) {
        return io(entApi.createEnterprise(request));
    }
}
