/*
 * Implements the home presenter with two network calls. refreshToken exchanges the stored refresh
 * token for new tokens and writes them back to shared preferences. getVersionInfo passes the
 * version response or error to the view. Both observers cast the view to BaseActivity, so the view
 * must be one.
 */
package com.miravan.vcs.modules.other;

import com.miravan.vcs.data.bean.requestmodel.VersionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.RefreshOAuthTokenData;
import com.miravan.vcs.data.bean.resultmodel.RS_User.VersionResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;

import io.reactivex.annotations.NonNull;

public class HomeAcPresenter implements HomeAcContract.Presenter {
    private static final String TAG = HomeAcPresenter.class.getSimpleName();
    /**
     * Singleton service instance taken once in the constructor and used for the version request.
     */
    private UserApiService userApiService;

    private HomeAcContract.View mView;

    public HomeAcPresenter(
            HomeAcContract.View view) {
        mView = view;
        userApiService = UserApiService.getInstance();
    }

    /**
     * subscribe and unsubscribe hold no work, so the presenter keeps no subscriptions to clear.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refreshToken() {
        // Does nothing when no user is logged in.
        if (!AppUtils.isLogined()) return;
        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        // Logged in but with no stored login info throws, because the refresh token can only come
        // from that record.
        if (userLoginInfo == null) throw new RuntimeException("userLoginInfo == null");
        MiscApiService.getInstance()
                .refreshOAuthToken(userLoginInfo.getRefreshToken())
                .subscribe(new MyObserver<RefreshOAuthTokenData>((BaseActivity) mView) {
                    @Override
                    public void onNext(RefreshOAuthTokenData data) {
                        LogUtil.i(TAG, "refreshOAuthToken(): onNext() " + data);
                        // The stored info is read again when the response arrives. If it was
                        // cleared meanwhile, the new tokens are dropped.
                        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
                        if (userLoginInfo == null) return;
                        // Both tokens are replaced together and saved in one write, so the stored
                        // pair always comes from the same response.
                        userLoginInfo.setAccessToken(data.getAccessToken());
                        userLoginInfo.setRefreshToken(data.getRefreshToken());
                        SharedPreferencesUtil.setUserLoginInfo(userLoginInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh failures are only logged, and the view is not told.
                        LogUtil.e(TAG, "refreshOAuthToken(): onError() e = " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVersionInfo(VersionRequest versionRequest) {
        userApiService.getVersion(versionRequest)
                .subscribe(new MyObserver<VersionResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull VersionResponse response) {
                        // Passes the response straight to the view without checking it.
                        mView.loadSuccessVersion(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Forwards the error with no message text.
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
