/*
 * Wraps the Retrofit MiscApi interface in a lazily created singleton that returns each endpoint as
 * an Observable. Each Observable subscribes on the IO scheduler and is observed on the Android
 * main thread, so callers get results on the UI thread. The constructor takes the shared
 * RetrofitApiManager and builds miscApi from its header-carrying Retrofit. refreshBaseUrl and
 * refreshToken change that manager, then rebuild miscApi from a freshly provided Retrofit so that
 * later calls use the new settings. getInstance must run before either refresh method, because
 * only the constructor sets the static manager field. TokenInterceptor uses the synchronous
 * refresh variant.
 */
package com.miravan.vcs.network.service;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.UploadLogRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.QiniuTokenResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshOAuthTokenData;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.MiscApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

public class MiscApiService extends BaseService{

    private static MiscApiService instance;
    private static RetrofitApiManager retrofitApiManager;
    private static MiscApi miscApi;

    /**
     * 单例
     */
    private MiscApiService() {
        // Both assignments write static fields, so every later call on the singleton uses them;
        // the refresh methods rely on retrofitApiManager being set here.
        retrofitApiManager = RetrofitApiManager.getInstance();
        miscApi = retrofitApiManager.provideWithHeaderApi().create(MiscApi.class);
    }

    public static MiscApiService getInstance() {

        // The lock is taken on each call, not only the first, so callers arriving at the same time
        // for the first time still share one instance.
        synchronized (MiscApiService.class) {
            if (instance == null) {
                instance = new MiscApiService();
            }
        }
        return instance;
    }
    public void refreshBaseUrl(String newBaseUrl) {
        retrofitApiManager.setBaseUrl(newBaseUrl);
        miscApi = retrofitApiManager.provideWithHeaderApi().create(MiscApi.class);
    }
    public void refreshToken(String newToken) {
        retrofitApiManager.setHeaderValue(newToken);
        miscApi = retrofitApiManager.provideWithHeaderApi().create(MiscApi.class);
    }

    //////////////////////////////////////////////////////////////////////
    ///////////////////////// 应用  接口  ///////////////////////////////
    ///////////////////////////////////////////////////////////////////// 

        public Observable<RefreshOAuthTokenData> refreshOAuthToken(String refresh_token) {
            // Passes the literal "refresh_token", the caller's token, two fixed client strings and
            // "app", in that order; unsubscription also moves to the IO scheduler.
            return miscApi.refreshOAuthToken(
                    "refresh_token",
                    refresh_token,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "app"
            ).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        public Call<RefreshOAuthTokenData> refreshOAuthTokenSync(String refresh_token) {
            // Builds the same request as refreshOAuthToken but returns it unexecuted, so
            // TokenInterceptor can run it with execute() inside intercept() and get a token before
            // retrying.
            return miscApi.refreshOAuthTokenSync(
                    "refresh_token",
                    refresh_token,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "app"
            );
        }

    //////////////////////////////////////////////////////////////////////
    ///////////////////////// 通用  接口  ///////////////////////////////
    //////////////////////////////////////////////////////////////////////
    

        public Observable<SupportRoomResponse> getSupportRoom() {
            return miscApi.getSupportRoom(

            ).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Observable<AppointmentCidResponse> getSupportRoomJoin(AppointJoinRequest apiRequest) {
            return miscApi.getSupportRoomJoin(
                    apiRequest
            ).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Observable<BaseResponse> uploadLog(UploadLogRequest apiRequest) {
            return miscApi.uploadLog(
                    apiRequest
            ).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Observable<QiniuTokenResponse> getQiniuToken(
                ) {
            return miscApi.getQiniuToken(

            ).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    
}
