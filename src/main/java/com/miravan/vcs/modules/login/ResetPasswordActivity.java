/*
 * Collects a new password twice and submits it by one of two server paths, chosen by the "type"
 * extra. For a forgotten password, the mobile number and verification code from the intent go to
 * findPassword. The activity then logs in with the new password, fetches the user info and opens
 * HomeActivity. For a first login, the password goes to firstLoginPassword and the flow goes
 * straight to fetching user info and opening HomeActivity. Each step starts only from the previous
 * step's onNext, so the calls always run in that order, and a first-login user who backs out is
 * sent to LoginActivity and logged out.
 */
package com.miravan.vcs.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.ResetPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.FirstLoginPasswordRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.annotations.NonNull;

/**
 * 设置新密码
 */
public class ResetPasswordActivity extends BaseActivity {
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    /**
     * Values of the "type" intent extra. Each one picks the request sent on confirm, and
     * FROM_FIRST_LOGIN also selects the logout-on-back behaviour.
     */
    public static final int FROM_FORGET_PSW = 1;
    public static final int FROM_FIRST_LOGIN = 2;

    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.et_psw_1)
    ClearEditText et_psw_1;
    @BindView(R.id.et_psw_2)
    ClearEditText et_psw_2;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Filled only when type is FROM_FORGET_PSW, which is also the only branch of onClick that
     * reads them.
     */
    private String mMobileNumber, mVerifyCode;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        if(getIntent() != null){
            // A missing extra gives 0, which matches neither constant, so a later confirm reaches
            // the throwing default branch in onClick.
            type = getIntent().getIntExtra("type", 0);
            if(type == FROM_FORGET_PSW) {
                mMobileNumber = getIntent().getStringExtra("mobileNumber");
                mVerifyCode = getIntent().getStringExtra("verifyCode");
            }
        }else{
            type = 0;
            mMobileNumber = "-null-";
            mVerifyCode = "-null-";
        }
        LogUtil.i(TAG, "onCreate(): type = " + type);

        initView();
    }

    private void initView() {
        initTitleBar("设置新密码", -1, true, 4);
        // The title bar's back arrow goes through onBackPressed, so a first-login user is logged
        // out the same way as with the system back key.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The button starts disabled because both fields start empty, and only the two watchers
        // below enable it.
        btn_ok.setEnabled(false);
        // Utils.popupIM is called on the first field 300 ms after setup rather than at once.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_psw_1);
            }
        }, 300);

        et_psw_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply the same rule, so editing either field re-checks the pair.
                // For example, text in field 1 with field 2 empty keeps the button disabled, and
                // clearing either field disables it again.
                if(!TextUtils.isEmpty(et_psw_1.getText().toString())
                        && !TextUtils.isEmpty(et_psw_2.getText().toString())){
                    btn_ok.setEnabled(true);
                }else{
                    btn_ok.setEnabled(false);
                }
            }
        });

        et_psw_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(et_psw_1.getText().toString())
                        && !TextUtils.isEmpty(et_psw_2.getText().toString())){
                    btn_ok.setEnabled(true);
                }else{
                    btn_ok.setEnabled(false);
                }
            }
        });

    }//initView

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String psw_1 = et_psw_1.getText().toString();
                String psw_2 = et_psw_2.getText().toString();
                // Each field must pass AppUtils.checkPassword before the two are compared; a
                // failing field just returns here, and this method shows no message of its own.
                if(!AppUtils.checkPassword(psw_1)){
                    return;
                }else if(!AppUtils.checkPassword(psw_2)){
                    return;
                }else if(!psw_1.equals(psw_2)){
                    Utils.showToast("两次输入的密码不一致");
                    return;
                }
                // The fields are known to be equal here, so only psw_1 is sent.
                switch (type){
                    case FROM_FORGET_PSW:
                        resetPassword(mMobileNumber, psw_1, mVerifyCode);
                        break;
                    case FROM_FIRST_LOGIN:
                        firstLoginResetPassword(psw_1);
                        break;
                    default:
                        LogUtil.e(TAG, "onClick(): 无效值 type = " + type);
                        // Reached for any type other than the two constants, such as 0 when the
                        // extra was absent.
                        throw new IllegalArgumentException("无效值 type = " + type);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // LoginActivity is started before logging out and before super.onBackPressed finishes this
        // screen, so the user lands on the login screen rather than the previous one.
        if(type == FROM_FIRST_LOGIN){
            //退出当前页面则需要重新登录
            startActivity(new Intent(this, LoginActivity.class));
            doLogout();
        }
        super.onBackPressed();
    }

    /**
     * 密码找回
     */
    private void resetPassword(String username, String newPassword, String verificationCode) {
        ResetPasswordRequest param = new ResetPasswordRequest();
        param.setUsername(username);
        param.setPassword(newPassword);
        param.setVerificationCode(verificationCode);
        // On success the response is only logged. The username and new password captured by the
        // observer are then used at once to log in.
        UserApiService.getInstance().findPassword(param)
                .subscribe(new MyObserver<LoginResponse>(this) {
                    @Override
                    public void onNext(@NonNull LoginResponse loginResponse) {
                        LogUtil.i(TAG, "resetPassword(): onNext() response = " + loginResponse);
                        Utils.showToastShort(mContext, "密码已重置");

                        login(new LoginRequest(username, newPassword));// 调用登录
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "resetPassword(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 首次登录->重置密码
     */
    private void firstLoginResetPassword(String password) {
        FirstLoginPasswordRequest param = new FirstLoginPasswordRequest();
        param.setPassword(password);
        // Sends only the password, and unlike resetPassword there is no login step before
        // getUserInfo.
        UserApiService.getInstance().firstLoginPassword(param)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "firstLoginResetPassword(): onNext() response = " + response);
                        Utils.showToast("密码已重置");

                        getUserInfo();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "firstLoginResetPassword(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 登录
     */
    private void login(final LoginRequest request){
        UserApiService.getInstance().login(request).subscribe(new MyObserver<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse loginResponse) {
                LogUtil.i(TAG, "login(): onNext() " + loginResponse);
                // Only code 200 continues; with any other code the response is logged and the user
                // stays on this screen with no further call.
                if(loginResponse.code == 200){
                    // The login result is stored through AppUtils before getUserInfo is called.
                    AppUtils.onSucceed_login(request, loginResponse);
                    getUserInfo();// 登录成功后获取个人信息
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "login(): onError() e = " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        UserApiService.getInstance().getUserInfo().subscribe(new MyObserver<UserInfoResponse>(this) {
            @Override
            public void onNext(@NonNull UserInfoResponse response) {
                LogUtil.i(TAG, "getUserInfo(): onNext() " + response);
                // Only on code 200 is the info stored and HomeActivity opened. Calling finish
                // removes this screen, so going back from home does not return here.
                if(response.code == 200){
                    AppUtils.onSucceed_getUserInfo(response);

                    //跳转主界面
                    Intent intent = new Intent(ResetPasswordActivity.this, HomeActivity.class);
                    startActivity(intent);
                    ResetPasswordActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
                    finish();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "getUserInfo(): onError() " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 手机端登出操作
     */
    private void doLogout() {
        LogUtil.i(TAG, "doLogout()");
        // The server logout request runs asynchronously and its result is only logged.
        // AppUtils.doLogout runs right away without waiting for it.
        logout();
        AppUtils.doLogout(this);
    }

    /**
     * 调用接口：登出
     */
    private void logout() {
        UserApiService.getInstance().logout().subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                LogUtil.i(TAG, "logout(): onNext() response = " + response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "logout(): onError() e = " + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}//end class
