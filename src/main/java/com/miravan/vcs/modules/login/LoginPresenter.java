/*
 * Drives the login screen's login flows through UserApiService. These are password login, WeChat
 * authorization followed by WeChat login, and a user-info fetch that follows a successful login of
 * either kind. Every request reports through a MyObserver built on the view cast to BaseActivity.
 * A response code of 200 records the session through AppUtils, tells the view, and then calls
 * getUserInfo. The entUserFirstLogin field is shared between the login callbacks and getUserInfo,
 * and decides whether getUserInfo opens AccountBindActivity or hands the info to the view.
 */
package com.miravan.vcs.modules.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponseWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;

import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * Used to start AccountBindActivity and cast to Activity to finish the screen, so it must be
     * an Activity.
     */
    private Context mContext;
    private LoginContract.View mView;
    private UserApiService userApiService;
    /**
     * Written by the login callbacks and read later by the getUserInfo callback; only password
     * login can set it true.
     */
    private boolean entUserFirstLogin = false;   // 为企业用户第一次登录

    public LoginPresenter(Context mContext, LoginContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The presenter registers itself with the view here, so the view has its presenter as soon
        // as construction ends.
        this.mView.setPresenter(this);
        this.userApiService = UserApiService.getInstance();
    }

    @Override
    public void login(final LoginRequest loginRequest) {
        // mView must be a BaseActivity, or this cast throws ClassCastException before any request
        // is made.
        userApiService.login(loginRequest).subscribe(new MyObserver<LoginResponse>((BaseActivity)mView) {
            @Override
            public void onNext(LoginResponse baseResponse) {
                LogUtil.i(TAG, "login(): onNext() " + baseResponse.toString());

                if (baseResponse.code == 200)   // 登录成功
                {
                    // AppUtils receives both the original request and the response before the view
                    // is told about the success.
                    AppUtils.onSucceed_login(loginRequest, baseResponse);

                    // firstLogin == 1 sets the flag that getUserInfo reads; any other value clears
                    // it.
                    entUserFirstLogin = false;
                    if (baseResponse.data.getFirstLogin() == 1)
                    {
                        entUserFirstLogin = true;
                    }

                    mView.showSuccess(baseResponse);

                    // The flag above must be set before this call, because the asynchronous
                    // user-info callback reads it.
                    getUserInfo();
                }
                else
                {
                    // A non-200 code reports the server message with no throwable, and no user
                    // info is fetched.
                    mView.showError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e(TAG, "login(): onError() " + throwable);

                // Transport or parsing failures report the throwable with no message.
                mView.showError(throwable, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void wxAuth(Activity activity) {
        // If WeChat is not installed, the user only sees a toast, and the view gets no callback.
        if (!UMShareAPI.get(Utils.getApplicationContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Utils.showToast("未安装微信");
            return;
        }

        // The platform-info request returns the user's WeChat profile and tokens as a string map
        // in onComplete. Any key that is absent yields null, which flows into the stored info and
        // the login request.
        UMShareAPI.get(Utils.getApplicationContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.d(TAG, "wxAuth(): onStart() 微信授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtil.d(TAG, "wxAuth(): onComplete() 微信授权完成");

                String uid = map.get("uid");
                String openId = map.get("openid");  // 微信平台用户id
                String unionId = map.get("unionid");    // 用户唯一unionId
                String accessToken = map.get("accessToken");
                String refreshToken = map.get("refreshToken");
                String expires_in = map.get("expires_in");  // token过期时间
                String wxNickname = map.get("name");    // 微信昵称
                String wxGender = map.get("gender");    // 微信用户性别
                String wxLogo = map.get("iconurl"); // 用户头像图片

                LogUtil.d(TAG, "uid = " + uid);
                LogUtil.d(TAG, "openid = " + openId);
                LogUtil.d(TAG, "unionid = " + unionId);
                LogUtil.d(TAG, "iconurl = " + wxLogo);
                LogUtil.d(TAG, "expires_in = " + expires_in);

                // 存储微信用户信息
                WechatUserInfo wechatUserInfo = new WechatUserInfo(wxNickname, wxLogo, openId, accessToken);
                // The openId is saved here before logging in, so
                // QRCodeLoginConfirmActivity.getUsername can later read it for WeChat users.
                SharedPreferencesUtil.setWechatUserInfo(wechatUserInfo);

                wxLogin(wxNickname, openId, accessToken, refreshToken);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Failure and cancellation are only logged; the view is not told.
                LogUtil.e(TAG, "wxAuth(): onError() 微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtil.d(TAG, "wxAuth(): onCancel() 微信授权取消");
            }
        });
    }

    @Override
    public void wxLogin(String wxNickname, String openId, String accessToken, String refreshToken) {
        LoginRequestWechat loginRequest = new LoginRequestWechat();
        loginRequest.setOpenId(openId);
        loginRequest.setWxNickname(wxNickname);
        loginRequest.setAccessToken(accessToken);
        loginRequest.setRefreshToken(refreshToken);

        UserApiService.getInstance().wxLogin(loginRequest).subscribe(new MyObserver<LoginResponseWechat>((BaseActivity)mView) {
            @Override
            public void onNext(LoginResponseWechat baseResponse) {
                LogUtil.i(TAG, "wxLogin(): onNext() response = " + baseResponse);

                if (baseResponse.code == 200)  // 微信登录成功
                {
                    // Only the value 1 counts as a bound mobile number; any other value goes to
                    // the binding screen.
                    if (baseResponse.data.getIsBindedMobile() == 1) // 微信账号已经绑定手机号
                    {
                        // The user from the WeChat response is wrapped in a LoginResponse, so the
                        // view gets the same showSuccess callback as for password login.
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.data = baseResponse.data.getUser();

                        AppUtils.onSucceed_wxLogin(loginRequest, loginResponse);
                        // Clearing the flag stops an earlier password login's first-login state
                        // from redirecting this WeChat user in getUserInfo.
                        entUserFirstLogin = false;

                        mView.showSuccess(loginResponse);

                        getUserInfo();
                    }
                    else
                    {
                        Utils.showToast("请绑定手机号");
                        // 跳转到账号绑定界面
                        Intent intent = new Intent(mContext, AccountBindActivity.class);
                        // entryType 2 here, and 3 in getUserInfo, tell AccountBindActivity which
                        // of the two paths opened it.
                        intent.putExtra("entryType", 2);
                        mContext.startActivity(intent);

                        ((Activity)mContext).finish();
                    }
                }
                else
                {
                    mView.showError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e(TAG, "wxLogin(): onError() e = " + throwable);

                mView.showError(throwable, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getUserInfo() {
        userApiService.getUserInfo().subscribe(new MyObserver<UserInfoResponse>((BaseActivity)mView) {
            @Override
            public void onNext(@NonNull UserInfoResponse userInfoResponse) {
                LogUtil.i(TAG, "getUserInfo(): onNext() " + userInfoResponse);

                // A non-200 code reports the server message and leaves the login screen open.
                if (userInfoResponse.code == 200)
                {
                    AppUtils.onSucceed_getUserInfo(userInfoResponse);

                    // 为企业用户第一次登录，引导绑定手机号码
                    if (entUserFirstLogin) {
                        Utils.showToast("请绑定手机号");
                        // 跳转到账号绑定界面
                        Intent intent = new Intent(mContext, AccountBindActivity.class);
                        // After starting the binding screen, this branch and the one below both go
                        // on to finish the login screen.
                        intent.putExtra("entryType", 3);
                        mContext.startActivity(intent);
                    }
                    else
                    {
                        // An ordinary login passes the info to the view instead of redirecting.
                        mView.showUserInfo(userInfoResponse);
                    }

                    ((Activity)mContext).finish();
                }
                else
                {
                    mView.showError(null, userInfoResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtil.e(TAG, "getUserInfo(): onError() " + throwable);

                mView.showError(throwable, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both lifecycle hooks are empty; requests are not tracked here and run until they complete.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
