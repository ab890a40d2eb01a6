/*
 * Declares the two sides of the login screen's pairing. The view receives a login result, then
 * user info, or an error. The presenter starts password login, WeChat authorization and WeChat
 * login with tokens.
 */
package com.miravan.vcs.modules.login;

import android.app.Activity;

import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public interface LoginContract {
    interface View extends BaseView<Presenter>
    {
        void showSuccess(@NonNull LoginResponse loginResponse);
        void showUserInfo(@NonNull UserInfoResponse userInfoResponse);
        void showError(@NonNull Throwable error, @NonNull String msg);
    }

    interface Presenter extends BasePresenter
    {
        void login(LoginRequest loginRequest);
        void wxAuth(Activity context);
        /**
         * LoginPresenter.wxAuth calls this itself once WeChat authorization completes, passing the
         * values it read from the authorization result.
         */
        void wxLogin(String wxNickname, String openId, String accessToken, String refreshToken);
    }
}
