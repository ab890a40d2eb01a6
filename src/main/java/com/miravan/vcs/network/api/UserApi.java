/*
 * Declares the user-account HTTP endpoints that Retrofit turns into a client: password, QR-code
 * and WeChat login, registration, verification codes, password changes, phone and WeChat binding,
 * settings, messages and call records. Every path starts with a slash, so Retrofit resolves it
 * against the host root of its base URL and drops any path the base URL carries. Every method but
 * loginSynchronize returns an RxJava Observable. That needs an RxJava call adapter on the Retrofit
 * instance, and the request is sent only when the Observable is subscribed. loginSynchronize
 * returns a Call that the caller runs itself with execute() or enqueue(). @Path values are
 * substituted into the URL and @Body objects are serialized by the Retrofit converter.
 */
package com.miravan.vcs.network.api;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.BindMobileAndResetPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.BindMobilePswRequest;
import com.miravan.vcs.data.bean.requestmodel.BindMobileRequest;
import com.miravan.vcs.data.bean.requestmodel.BindWechatRequest;
import com.miravan.vcs.data.bean.requestmodel.ChangePasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.CheckCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.CheckWechatBindingRequest;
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
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequestWechat;
import com.miravan.vcs.data.bean.requestmodel.UnbindAccountRequest;
import com.miravan.vcs.data.bean.requestmodel.VersionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileAndResetPasswordResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileVerificationCodeResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponseWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageDataResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshTokenResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserCallRecordsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.VersionResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户模型
 */
public interface UserApi {

    //获取用户信息
    @GET("/appapi/app-api/v1.4/user")
    Observable<UserInfoResponse> getUserInfo();

    //提交意见反馈
    @POST("/appapi/app-api/v1.4/user/feedback")
    Observable<BaseResponse> feedback(@Body FeedbackRequest feedbackRequest);

    //软件升级
    @POST("/appapi/app-api/v1.4/version")
    Observable<VersionResponse> getVersion(@Body VersionRequest request);

    /**
     * Posts the registration data and gets back only the common BaseResponse status, with no login
     * data in the result.
     */
    @POST("/appapi/app-api/v1.4/user/register")
    Observable<BaseResponse> register(@Body PersonRegisterRequest registerRequest);

    /**
     * Sends the same PersonRegisterRequest type as register, so only the /general path separates
     * the two registrations on the server side.
     */
    @POST("/appapi/app-api/v1.4/user/register/general")
    Observable<BaseResponse> registerGeneral(@Body PersonRegisterRequest registerRequest);

    /**
     * Requests a verification code and returns only a status; checkCode later posts to the /check
     * sub-path of this same endpoint to verify it.
     */
    @POST("/appapi/app-api/v1.4/verificationCode")
    Observable<BaseResponse> sendCode(@Body SendCodeRequest sendCodeRequest);

    //登录
    @POST("/appapi/app-api/v1.4/user/login")
    Observable<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * Shares LoginRequest and LoginResponse with login, so callers can handle both results alike;
     * only the qrCodelogin path differs, and Retrofit sends that segment with its casing exactly
     * as written.
     */
    @POST("/appapi/app-api/v1.4/user/qrCodelogin")
    Observable<LoginResponse> qrcodeLogin(@Body LoginRequest loginRequest);

    //    登录，同步
    @POST("/appapi/app-api/v1.4/user/login")
    Call<LoginResponse> loginSynchronize(@Body LoginRequest loginRequest);

    /**
     * Changing a password returns only a status, whereas findPassword below returns a
     * LoginResponse.
     */
    @POST("/appapi/app-api/v1.4/user/pwd")
    Observable<BaseResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * Unlike changePassword, the reset answers with a LoginResponse, so the caller gets
     * login-shaped data back from this call.
     */
    @POST("/appapi/app-api/v1.4/user/findPwd")
    Observable<LoginResponse> findPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Posts to user/setting/password, a different path from the user/pwd used by changePassword,
     * and has a response type of its own.
     */
    @POST("/appapi/app-api/v1.4/user/setting/password")
    Observable<BindMobileAndResetPasswordResponse> bindMobileAndResetPassword(@Body BindMobileAndResetPasswordRequest bindMobileAndResetPasswordRequest);

    /**
     * Uses FirstLoginPasswordRequest, not ResetPasswordRequest; the two are not interchangeable here.
     */
    @POST("/appapi/app-api/v1.4/user/firstLogin/password")
    Observable<BaseResponse> firstLoginPassword(@Body FirstLoginPasswordRequest firstLoginPasswordRequest);

    /**
     * Verifies a code through the check sub-path of sendCode's endpoint; only the status comes
     * back.
     */
    @POST("/appapi/app-api/v1.4/verificationCode/check")
    Observable<BaseResponse> checkCode(@Body CheckCodeRequest request);

    /**
     * Uses PATCH on the same path and body type that bindMobile sends with POST, so the HTTP verb
     * alone tells the server which operation is meant; changing the annotation switches the
     * operation.
     */
    @PATCH("/appapi/app-api/v1.4/user/binding/mobile")
    Observable<BindMobileResponse> wxLogin_binding_mobile(@Body BindMobileRequest bindMobileRequest);

    /**
     * Uses SendCodeRequestWechat rather than SendCodeRequest, a separate path under
     * binding/mobile, and a response type of its own.
     */
    @POST("/appapi/app-api/v1.4/user/binding/mobile/verificationCode")
    Observable<BindMobileVerificationCodeResponse> wxLogin_binding_mobile_verificationCode(@Body SendCodeRequestWechat sendCodeRequestWechat);

    /**
     * Binding a phone with a password answers with a LoginResponse, the same type that login
     * returns.
     */
    @POST("/appapi/app-api/v1.4/user/binding/mobile/password")
    Observable<LoginResponse> wxLogin_binding_mobile_password(@Body BindMobilePswRequest bindMobilePswRequest);

    /**
     * Takes no arguments, so Retrofit sends a POST with an empty body and the request holds no
     * data supplied by the caller.
     */
    @POST("/appapi/app-api/v1.4/user/logoff")
    Observable<BaseResponse> logoff();

    /**
     * Also sent with no body; logout and logoff differ only in path, so mixing them up calls the
     * wrong server operation.
     */
    @POST("/appapi/app-api/v1.4/user/logout")
    Observable<BaseResponse> logout();

    //    检查服务器地址活动性
    @GET("/appapi/app-api/v1.4/checkSVOService")
    Observable<BaseResponse> checkService();


    //    刷新token
    @GET("/appapi/app-api/v1.4/user/refreshToken")
    Observable<RefreshTokenResponse> refreshToken();

    //    获取拨号sip
    @GET("/appapi/app-api/v1.4/user/outCall/{paramNumber}")
    Observable<SipNameResponse> getSipName(@Path("paramNumber") String paramNumber);

    //微信登录接口
    @POST("/appapi/app-api/v1.4/user/wxLogin")
    Observable<LoginResponseWechat> wxLogin(@Body LoginRequestWechat loginRequestWechat);

//    微信绑定
    @POST("/appapi/app-api/v1.4/user/binding/wx")
    Observable<BaseResponse> bindWechat( @Body BindWechatRequest bindWechatRequest);

//    解绑账号
    @POST("/appapi/app-api/v1.4/user/unbinding/{unbindType}")
    Observable<BaseResponse> unbindAccount(@Path("unbindType") int unbindType, @Body UnbindAccountRequest unbindAccountRequest);

//    检查微信是否绑定手机
    @POST("/appapi/app-api/v1.4/user/binding/mobile/check")
    Observable<BaseResponse> checkWechatIsBindMobile(@Body CheckWechatBindingRequest bindMobileRequest);


    //    获取用户配置
    @GET("/appapi/app-api/v1.4/user/setting")
    Observable<UserSettingResponse> getUserSetting();

    //修改用户配置
    @POST("/appapi/app-api/v1.4/user/setting")
    Observable<BaseResponse> setUserSetting(@Body UserSettingInfo userSettingInfo);

    //绑定手机
    @POST("/appapi/app-api/v1.4/user/binding/mobile")
    Observable<BaseResponse> bindMobile(@Body BindMobileRequest bindMobileRequest);

    //扫二维码登录扫描成功通知PC端（移动端）
    @POST("/appapi/app-api/v1.4/user/loginScan/notify")
    Observable<BaseResponse> phoneCancelLogin(@Body PhoneConfirmLoginRequest phoneConfirmLoginRequest);

    //确定登录
    @POST("/appapi/app-api/v1.4/user/phoneConfirmLogin")
    Observable<BaseResponse> phoneConfirmLogin(@Body PhoneConfirmLoginRequest phoneConfirmLoginRequest);

    //    获取消息列表
    @GET("/appapi/app-api/v1.4/user/messages/{indexPage}/{pageSize}")
    Observable<MessageDataResponse> getMessageList(@Path("indexPage") int indexPage,
                                                   @Path("pageSize") int pageSize
    );

//    删除消息
    @POST("/appapi/app-api/v1.4/user/messages")
    Observable<BaseResponse> deleteMessage(@Body MessageIdsRequest messageReadRequest);

//    读消息
    @PATCH("/appapi/app-api/v1.4/user/messages/read")
    Observable<BaseResponse> readMessage(@Body MessageReadRequest messageReadRequest);

//    获取通话记录
    @GET("/appapi/app-api/v1.4/user/callRecords/{indexPage}/{pageSize}")
    Observable<UserCallRecordsResponse> getUserCallRecords(@Path("indexPage") int indexPage,
                                                           @Path("pageSize") int pageSize
    );
}
