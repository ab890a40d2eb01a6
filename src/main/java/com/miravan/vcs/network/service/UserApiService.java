/*
 * Routes the account, login, settings, message and call-record requests through UserApi and
 * returns Observables scheduled by io(). Like the other services, it keeps a static userApi proxy
 * built from the RetrofitApiManager, which refreshBaseUrl and refreshToken rebuild after changing
 * the manager's base URL or header value. checkService is the one method that does not go through
 * userApi: it builds a separate proxy for a candidate domain. Every other method forwards its
 * arguments unchanged and leaves error handling to the subscriber.
 */
package com.miravan.vcs.network.service;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.BindMobileAndResetPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.BindMobilePswRequest;
import com.miravan.vcs.data.bean.requestmodel.BindMobileRequest;
import com.miravan.vcs.data.bean.requestmodel.BindWechatRequest;
import com.miravan.vcs.data.bean.requestmodel.ChangePasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.CheckCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.FeedbackRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.requestmodel.MessageIdsRequest;
import com.miravan.vcs.data.bean.requestmodel.MessageReadRequest;
import com.miravan.vcs.data.bean.requestmodel.PersonRegisterRequest;
import com.miravan.vcs.data.bean.requestmodel.PhoneConfirmLoginRequest;
import com.miravan.vcs.data.bean.requestmodel.ResetPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.FirstLoginPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.UnbindAccountRequest;
import com.miravan.vcs.data.bean.requestmodel.VersionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileAndResetPasswordResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponseWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageDataResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserCallRecordsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.VersionResponse;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.api.UserApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton over UserApi, built like MiscApiService.
 */
public class UserApiService extends BaseService {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static UserApiService instance;
    private static RetrofitApiManager retrofitApiManager;
    /**
     * Static and replaced by both refresh methods; each request method reads it at call time.
     */
    private static UserApi userApi;

    /**
     * Runs at most once, from getInstance, and fills both static fields that the request methods
     * depend on.
     */
    private UserApiService() {
        retrofitApiManager = RetrofitApiManager.getInstance();
        userApi = retrofitApiManager.provideWithHeaderApi().create(UserApi.class);
    }

    /**
     * Locks on the class for every call, so racing first calls still produce a single instance.
     */
    public static UserApiService getInstance() {
        synchronized (UserApiService.class) {
            if (instance == null) {
                instance = new UserApiService();
            }
        }
        return instance;
    }

    /**
     * The base URL is changed before the proxy is rebuilt, so the new userApi targets the new
     * address. Observables created earlier keep the old proxy.
     */
    public void refreshBaseUrl(String newBaseUrl) {
        retrofitApiManager.setBaseUrl(newBaseUrl);
        userApi = retrofitApiManager.provideWithHeaderApi().create(UserApi.class);
    }

    /**
     * Same order as refreshBaseUrl, applied to the header value; requests made after this call
     * carry the new token.
     */
    public void refreshToken(String newToken) {
        retrofitApiManager.setHeaderValue(newToken);
        userApi = retrofitApiManager.provideWithHeaderApi().create(UserApi.class);
    }

    /**
     * Requests run on io and their results arrive on the main thread.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        // unsubscribeOn keeps the upstream cancel work on io when a subscriber disposes from the
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server at newDomain, not the current base URL, whether it is one of ours
     * (SettingDomainActivity saves the domain only after this succeeds).
     */
    public Observable<BaseResponse> checkService(String newDomain) {
        // Builds a one-off proxy and leaves userApi unchanged. A caller that accepts the domain
        // still has to call refreshBaseUrl before other requests reach it.
        return io(retrofitApiManager.provideWithHeaderApi(newDomain).create(UserApi.class).checkService());
    }

    public Observable<UserInfoResponse> getUserInfo() {
        return io(userApi.getUserInfo());
    }

    public Observable<BaseResponse> feedback(FeedbackRequest feedbackRequest) {
        return io(userApi.feedback(feedbackRequest));
    }

    public Observable<VersionResponse> getVersion(VersionRequest request) {
        return io(userApi.getVersion(request));
    }

    public Observable<BaseResponse> registerGeneral(PersonRegisterRequest registerRequest) {
        return io(userApi.registerGeneral(registerRequest));
    }

    public Observable<BaseResponse> sendCode(SendCodeRequest sendCodeRequest) {
        return io(userApi.sendCode(sendCodeRequest));
    }

    /**
     * Nothing here stores a token from the response or calls refreshToken, so later requests keep
     * the current header until something updates it.
     */
    public Observable<LoginResponse> login(LoginRequest loginRequest) {
        return io(userApi.login(loginRequest));
    }

    public Observable<BaseResponse> changePassword(ChangePasswordRequest changePasswordRequest) {
        return io(userApi.changePassword(changePasswordRequest));
    }

    /**
     * Unlike changePassword, which returns a bare BaseResponse, this returns a LoginResponse.
     */
    public Observable<LoginResponse> findPassword(ResetPasswordRequest resetPasswordRequest) {
        return io(userApi.findPassword(resetPasswordRequest));
    }

    public Observable<BindMobileAndResetPasswordResponse> bindMobileAndResetPassword(BindMobileAndResetPasswordRequest bindMobileAndResetPasswordRequest) {
        return io(userApi.bindMobileAndResetPassword(bindMobileAndResetPasswordRequest));
    }

    public Observable<BaseResponse> firstLoginPassword(FirstLoginPasswordRequest firstLoginPasswordRequest) {
        return io(userApi.firstLoginPassword(firstLoginPasswordRequest));
    }

    public Observable<BaseResponse> checkCode(CheckCodeRequest request) {
        return io(userApi.checkCode(request));
    }

    /**
     * The plain binding call returns a BindMobileResponse, while the password variant below
     * returns a full LoginResponse.
     */
    public Observable<BindMobileResponse> wxLogin_binding_mobile(BindMobileRequest bindMobileRequest) {
        return io(userApi.wxLogin_binding_mobile(bindMobileRequest));
    }

    public Observable<LoginResponse> wxLogin_binding_mobile_password(BindMobilePswRequest bindMobilePswRequest) {
        return io(userApi.wxLogin_binding_mobile_password(bindMobilePswRequest));
    }

    /**
     * Does not touch the header value; userApi keeps sending the current one until refreshToken is
     * called.
     */
    public Observable<BaseResponse> logout() {
        return io(userApi.logout());
    }

    public Observable<SipNameResponse> getSipName(String paramNumber) {
        return io(userApi.getSipName(paramNumber));
    }

    public Observable<LoginResponseWechat> wxLogin(LoginRequestWechat loginRequestWechat) {
        return io(userApi.wxLogin(loginRequestWechat));
    }

    public Observable<BaseResponse> bindWechat(BindWechatRequest bindWechatRequest) {
        return io(userApi.bindWechat(bindWechatRequest));
    }

    /**
     * unbindType travels as a separate argument next to the request body rather than inside it.
     */
    public Observable<BaseResponse> unbindAccount(int unbindType, UnbindAccountRequest unbindAccountRequest) {
        return io(userApi.unbindAccount(unbindType, unbindAccountRequest));
    }

    public Observable<UserSettingResponse> getUserSetting() {
        return io(userApi.getUserSetting());
    }

    public Observable<BaseResponse> setUserSetting(UserSettingInfo userSettingInfo) {
        return io(userApi.setUserSetting(userSettingInfo));
    }

    /**
     * phoneCancelLogin and phoneConfirmLogin send the same request type; only the endpoint
     * differs.
     */
    public Observable<BaseResponse> phoneCancelLogin(PhoneConfirmLoginRequest phoneConfirmLoginRequest) {
        return io(userApi.phoneCancelLogin(phoneConfirmLoginRequest));
    }

    public Observable<BaseResponse> phoneConfirmLogin(PhoneConfirmLoginRequest phoneConfirmLoginRequest) {
        return io(userApi.phoneConfirmLogin(phoneConfirmLoginRequest));
    }

    /**
     * indexPage and pageSize are forwarded without checks, here and in getUserCallRecords.
     */
    public Observable<MessageDataResponse> getMessageList(int indexPage, int pageSize) {
        return io(userApi.getMessageList(indexPage, pageSize));
    }

    public Observable<UserCallRecordsResponse> getUserCallRecords(int indexPage, int pageSize) {
        return io(userApi.getUserCallRecords(indexPage, pageSize));
    }

    /**
     * deleteMessage takes a MessageIdsRequest, while readMessage takes a MessageReadRequest.
     */
    public Observable<BaseResponse> deleteMessage(MessageIdsRequest messageReadRequest) {
        return io(userApi.deleteMessage(messageReadRequest));
    }

    public Observable<BaseResponse> readMessage(MessageReadRequest messageReadRequest) {
        return io(userApi.readMessage(messageReadRequest));
    }
}
