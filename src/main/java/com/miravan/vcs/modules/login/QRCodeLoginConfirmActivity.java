/*
 * Shows a screen for confirming or cancelling a QR-code login, identified by the uid and type
 * extras of the launching intent. On opening it sends a cancel request with notify type 1, and the
 * result of that request changes nothing on screen. The confirm button sends a confirm request,
 * and the cancel button sends a cancel request with notify type 2; both then finish the screen
 * whether the call succeeds or fails. Every request carries the current user's name from
 * getUsername, which picks an email, mobile number or WeChat openId from stored preferences.
 */
package com.miravan.vcs.modules.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.PhoneConfirmLoginRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class QRCodeLoginConfirmActivity extends BaseActivity {
    private static final String TAG = QRCodeLoginConfirmActivity.class.getSimpleName();

    /**
     * Taken from the intent extras; uid stays null and type stays 0 if the intent is missing.
     */
    private String uid;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_login_confirm);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            // An absent extra gives -1, which is sent unchanged in both confirm and cancel
            // requests.
            type = getIntent().getIntExtra("type", -1);
            LogUtil.i(TAG, "onCreate(): uid = " + uid);
        }

        // Sent as soon as the screen opens; with notify type 1, only the log shows its outcome.
        cancelLogin(uid, getUsername(), 1);
        initView();
    }

    private void initView() {
        initTitleBar("二维码登录", 0, true, 4);
    }

    /**
     * The view binding class wires both buttons to this method, and the switch separates them by
     * id.
     */
    @OnClick({R.id.btn_confirm_login, R.id.btn_cancel_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_login:    // 确认登录
                confirmLogin(uid, getUsername());
                break;
            case R.id.btn_cancel_login:     // 取消登录
                cancelLogin(uid, getUsername(), 2);
                break;
        }
    }

    private String getUsername() {
        // Returned empty when the user type matches none of the three cases.
        String username = "";

        int loginType = SharedPreferencesUtil.getLoginType();
        UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
        WechatUserInfo wechatUserInfo = SharedPreferencesUtil.getWechatUserInfo();

        // A WeChat user always takes case 103, whatever the stored login type. Otherwise AppUtils
        // maps the type and user info to a case.
        switch (AppUtils.isWechatUser() ? 103 : AppUtils.getUserType(loginType, userInfo))
        {
            case 101:  // 优先返回邮箱账号，其次返回手机号码
                // This branch and the next dereference userInfo, so stored user info must exist
                // for these types. For example, case 101 with an empty email returns the mobile
                // number.
                username = TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getMobile() : userInfo.getEmail();
                break;
            case 102:  // 优先返回手机号码，其次返回邮箱账号
                username = TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getEmail() : userInfo.getMobile();
                break;
            case 103: // 返回微信openid
                username = wechatUserInfo.getOpenId();
                break;
        }

        return username;
    }

    /**
     * The request type comes from the intent field, not from a parameter.
     */
    private void confirmLogin(String uid, String username) {
        PhoneConfirmLoginRequest request = new PhoneConfirmLoginRequest();
        request.setUuid(uid);
        request.setUsername(username);
        request.setType(type);

        // A plain Observer is used here, and its Disposable is ignored, so the request is not
        // cancelled when the screen closes.
        UserApiService.getInstance().phoneConfirmLogin(request).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                LogUtil.i(TAG, "confirmLogin(): onNext() response = " + baseResponse);

                // Any delivered response, whatever its code, shows the confirmed toast and closes
                // the screen.
                Utils.showToast("手机端已确认登录");
                finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "confirmLogin(): onError() e = " + e);
                // The error is shown first, and then the screen closes as well.
                Utils.showError(mContext, e);

                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void cancelLogin(String uid, String username, final int notifyType) {
        PhoneConfirmLoginRequest request = new PhoneConfirmLoginRequest();
        request.setUuid(uid);
        request.setUsername(username);
        request.setType(type);
        // notifyType is 1 for the call made on open and 2 for the cancel button.
        request.setNotifyType(notifyType);

        UserApiService.getInstance().phoneCancelLogin(request).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                LogUtil.i(TAG, "confirmLogin(): onNext() response = " + baseResponse);

                // Only the button's cancel reacts to the response; the call made on open leaves
                // the screen showing.
                if (notifyType == 2) {
                    Utils.showToast("取消登录");
                    finish();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "confirmLogin(): onError() e = " + e);
                // Errors from the call made on open are only logged, so the confirm screen stays
                // up.
                if (notifyType == 2) {
                    Utils.showError(mContext, e);

                    finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
