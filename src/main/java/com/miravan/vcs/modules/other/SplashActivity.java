/*
 * Launch screen that stores deep-link query parameters in Globals, sets the API base URL from
 * saved preferences, clears stored login data when it does not match the installed version, then
 * opens HomeActivity when a login is stored or StartActivity otherwise. With a login and a network
 * connection, or with no login, the jump waits 3000 ms. With a login and no network it happens at
 * once. The private refreshToken and getUserInfo chain renews saved tokens and sets the success
 * flags. onCreate calls AppUtils.refreshToken instead.
 */
package com.miravan.vcs.modules.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshOAuthTokenData;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.NetWorkUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends BaseActivity {
    /**
     * Progress flags for the token and user info chain: refreshTokenSucceed is reset in onCreate
     * and set in refreshToken's onNext, getUserInfoSucceed is set on a 200 user info reply.
     */
    private boolean refreshTokenSucceed;
    private boolean autoLoginSucceed;
    private boolean getUserInfoSucceed;
    /**
     * Holds the subscription of whichever request subscribed last; each onSubscribe overwrites it.
     */
    private Disposable rxDisposable;
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Deep-link values, copied into Globals in onCreate; any parameter absent from the URI is
     * stored as null.
     */
    private String type;
    private String number;
    private String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        String scheme = intent.getScheme();
        LogUtil.i(TAG, "scheme:" + scheme);

        // Only launches from a URI carry data. Query parsing can throw, for example on an opaque
        // URI, so failures are logged and startup continues.
        if (data != null) {
            try {
                type = data.getQueryParameter("type");
                number = data.getQueryParameter("number");
                password = data.getQueryParameter("password");
                String id = data.getQueryParameter("id");
                LogUtil.i("aaa","SplashActivity data : type = " + type + " ; number = " + number);
                Globals.setTypeQR(type);
                Globals.setNumberQR(number);
                Globals.setPasswordQR(password);
                Globals.setLiveId(id);
            } catch (Exception e) {
                LogUtil.e(TAG,"SplashActivity 三方打开ExampleApp数据解析出错"+e.getMessage().toString());
            }
        }

        // If the launch only brought an existing task to the front, the splash closes and the
        // running screens stay visible. The Globals values above are still stored first.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);

        // 设置接口 base_url
        RetrofitApiManager.getInstance().setBaseUrl( SharedPreferencesUtil.getBaseUrl());
        // The RTC layer gets the same stored base URL as the Retrofit client.
        RtcUserInfo.setRtcUserBaseUrl(SharedPreferencesUtil.getBaseUrl());



        // The current version name is saved in both branches, so the next launch compares against
        // this install. In the incompatible branch login and user info are cleared before that.
        if (AppUtils.isVersionDataCompat()) {
            LogUtil.i(TAG, "isVersionDataCompat(): " + "版本数据兼容");
            SharedPreferencesUtil.setVersionName(Utils.getApkVersionName(this));

        } else {
            LogUtil.i(TAG, "isVersionDataCompat(): " + "版本数据不兼容");
            AppUtils.clearLoginAndUserInfo(this);
            SharedPreferencesUtil.setVersionName(Utils.getApkVersionName(this));
        }


        // Checked after the version step, so it sees any login data cleared there.
        if (AppUtils.isLogined()) {
            // 刷新 token
            AppUtils.refreshToken(AppUtils.getAccessToken());

            // Online, the jump comes after a fixed 3000 ms whether or not the refresh has
            // finished. Offline it happens at once.
            if (NetWorkUtil.isNetworkAvailable(mContext)) {
                // 应该添加 endSplash 机制，等 refreshToken 和 getUserInfo 都完成时才 endSplash
                refreshTokenSucceed = false;
                Utils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been destroyed during the delay, for example when
                        // the user left; then no screen is started and finish is skipped.
                        if (Utils.isActivityDestroyed(SplashActivity.this)) {
                            return;
                        }
                        jumpNextActivity(HomeActivity.class);
                        finish();
                    }
                }, 3000);
            } else {
                jumpNextActivity(HomeActivity.class);
                finish();
            }
        } else {
            Utils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isActivityDestroyed(SplashActivity.this)) {
                        return;
                    }
                    jumpNextActivity(StartActivity.class);
                    finish();
                }
            }, 3000);
        }

    }

    /**
     * Puts isLogined=true on the intent for every target, StartActivity included.
     */
    private void jumpNextActivity(Class<?> cls) {
        Intent intent = new Intent(SplashActivity.this, cls);
        intent.putExtra("isLogined", true);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "SplashActivity onNewIntent()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the saved login type; any value other than 101, 102 or 103 is logged as invalid.
     */
    private void autoLogin() {
        if (!AppUtils.isLogined()) {
            return;
        }

        int loginType = SharedPreferencesUtil.getLoginType();
        switch (loginType) {
            case 101:
                break;
            case 102:
                break;
            case 103:
                break;
            default:
                LogUtil.e(TAG, "autoLogin(): " + "无效值 " + "loginType = " + loginType);
                break;
        }

    }

    /**
     * Exchanges the saved refresh token for a new token pair, writes both tokens back to storage
     * and then chains getUserInfo. It throws RuntimeException when no login info is saved, so
     * callers must check for a login first. On error it only logs and shows a toast, so
     * refreshTokenSucceed stays false.
     */
    private void refreshToken() {
        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if (userLoginInfo == null) {
            throw new RuntimeException("userLoginInfo == null");
        }

        MiscApiService.getInstance()
                .refreshOAuthToken(userLoginInfo.getRefreshToken())
                .subscribe(new MyObserver<RefreshOAuthTokenData>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        rxDisposable = d;
                    }

                    @Override
                    public void onNext(RefreshOAuthTokenData refreshOAuthTokenData) {
                        LogUtil.i(TAG, "refreshOAuthToken(): " + "onNext() " + refreshOAuthTokenData);
                        refreshTokenSucceed = true;

                        // Re-reads the stored info, replaces both tokens and saves it before
                        // fetching the user, so getUserInfo runs with the new access token stored.
                        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
                        userLoginInfo.setAccessToken(refreshOAuthTokenData.getAccessToken());
                        userLoginInfo.setRefreshToken(refreshOAuthTokenData.getRefreshToken());
                        SharedPreferencesUtil.setUserLoginInfo(userLoginInfo);

                        getUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "refreshOAuthToken(): " + "onError() " + "e = " + e);
                        Utils.showToast("刷新 token 失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the current user's profile. Only a 200 code sets getUserInfoSucceed and passes the
     * response to AppUtils.onSucceed_getUserInfo; errors are only logged.
     */
    private void getUserInfo() {
        UserApiService.getInstance()
                .getUserInfo()
                .subscribe(new MyObserver<UserInfoResponse>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        rxDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull UserInfoResponse userInfoResponse) {
                        LogUtil.i(TAG, "getUserInfo(): " + "onNext() " + userInfoResponse);
                        if (userInfoResponse.code == 200) {
                            getUserInfoSucceed = true;
                            AppUtils.onSucceed_getUserInfo(userInfoResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getUserInfo(): " + "onError() " + "e = " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
