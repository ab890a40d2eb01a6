/*
 * Login screen. The login button is enabled only while both the account field and the password
 * field are non-empty. Tapping it validates the input with AppUtils, adds the device token,
 * disables the button and hands the request to LoginPresenter. The presenter replies through the
 * LoginContract.View callbacks: showSuccess, showUserInfo and showError, each of which enables the
 * button again. A user-info response with code 200 opens HomeActivity and finishes both this
 * screen and StartActivity. Other controls open registration, forgotten password or domain
 * settings, start WeChat auth through the presenter, or close the screen. An optional
 * "dialogTitle" extra is shown once in a single-button dialog.
 */
package com.miravan.vcs.modules.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.SettingDomainActivity;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.CustomClipLoading;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.activity_login_etPhone)
    ClearEditText et_login_name;
    @BindView(R.id.activity_login_etPwd)
    ClearEditText et_login_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_register_now)
    TextView tv_register_now;
    @BindView(R.id.tv_forget_psw)
    TextView tv_forget_psw;
    @BindView(R.id.tv_set_domain)
    TextView tv_set_domain;
    @BindView(R.id.bar)
    CustomClipLoading loading;
    /**
     * Created in onCreate with this activity as both its context and its view, and used for login
     * and WeChat auth.
     */
    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Logs the "from" extra in each lifecycle callback to show which path opened the screen.
        LogUtil.d(TAG, "LoginRtcActivity onCreate(): " + getIntent().getStringExtra("from"));
        ButterKnife.bind(this);

        mPresenter = new LoginPresenter(this, this);

        // A non-empty message is shown in a dialog whose only button dismisses it. An empty or
        // missing extra shows nothing.
        String dialogTitle = getIntent().getStringExtra("dialogTitle");
        if (!TextUtils.isEmpty(dialogTitle)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(dialogTitle);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "LoginRtcActivity onResume(): " + getIntent().getStringExtra("from"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "LoginRtcActivity onPause(): " + getIntent().getStringExtra("from"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "LoginRtcActivity onDestroy(): " + getIntent().getStringExtra("from"));
    }

    private void initView() {
        // Disabled at start. Prefilling the saved username does not enable it, because the
        // watchers are added afterwards and the password is still empty.
        btn_login.setEnabled(false);
        // 获取上次登录的手机号，自动填充，光标定位到末尾
        String lastUsername = SharedPreferencesUtil.getLastLoginUsername();
        if (!TextUtils.isEmpty(lastUsername)) {
            et_login_name.setText(lastUsername);
            et_login_name.setSelection(et_login_name.getText().length());
        }

        et_login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply the same rule. For example, account "a" with an empty
                // password keeps the button disabled until a password character is typed.
                if (!TextUtils.isEmpty(et_login_name.getText().toString()) && !TextUtils.isEmpty(et_login_pwd.getText().toString())) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }
        });

        et_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_login_name.getText().toString()) && !TextUtils.isEmpty(et_login_pwd.getText().toString())) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_register_now, R.id.iv_back, R.id.iv_wechat, R.id.tv_forget_psw, R.id.tv_set_domain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register_now:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.iv_wechat:
                mPresenter.wxAuth(LoginActivity.this);
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_domain:
                startActivity(new Intent(LoginActivity.this, SettingDomainActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
                break;
            default:
                break;
        }
    }

    private void login() {
        // Any existing XMPP connection is dropped before a new login attempt.
        if (AppApplication.xmppConnection != null) {
            AppApplication.xmppConnection.disconnect();
        }
        String mobileOrEmail = et_login_name.getText().toString();
        String password = et_login_pwd.getText().toString();

        // If validation fails, the method returns before the button is disabled, so it stays
        // clickable for the next try.
        if (!AppUtils.checkMobileNumberOrEmail(mobileOrEmail)) return;
        if (!AppUtils.checkPassword(password)) return;

        LoginRequest request = new LoginRequest(mobileOrEmail, password);
        request.setDeviceToken(SharedPreferencesUtil.getAppDeviceToken());
        // The same stored device token is sent as both the device token and the notification
        // token.
        request.setNotificationToken(SharedPreferencesUtil.getAppDeviceToken());
        // The button is disabled while the request is in flight. showSuccess, showUserInfo and
        // showError enable it again.
        btn_login.setEnabled(false);
        mPresenter.login(request);
    }

    @Override
    public void showSuccess(@NonNull LoginResponse response) {
        // Only re-enables the button. Moving on to the home screen happens in showUserInfo.
        btn_login.setEnabled(true);
    }

    @Override
    public void showUserInfo(@NonNull UserInfoResponse response) {
        btn_login.setEnabled(true);
        int code = response.code;
        // Only code 200 leaves the screen. Any other code keeps the user here with the button
        // enabled and shows no message.
        if (code == 200) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
            finish();
            // StartActivity is reached through its static instance and finished too, so going back
            // from home does not return to it.
            if (StartActivity.instance != null) {
                StartActivity.instance.finish();
            }
        }
    }

    @Override
    public void showError(@NonNull Throwable e, @NonNull String msg) {
        // 登录失败
        btn_login.setEnabled(true);
        // For HTTP errors the body is parsed as a BaseResponse JSON and its msg is shown. If it
        // cannot be parsed into a response, a generic retry message is shown.
        if (e instanceof HttpException) {
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            try {
                String errorString = errorBody.string();
                BaseResponse response = GsonTools.jsonToBean(errorString, BaseResponse.class);
                // The mContext null check covers only this branch, while the other branches show
                // their toast directly.
                if (mContext != null) {
                    if (response != null) {
                        Utils.showToastShort(mContext, response.msg);
                    } else {
                        Utils.showToastShort(mContext, "服务器开小差了，请稍后重试！");
                    }
                }
            } catch(IOException io){
                // If reading the body fails, the failure is printed and a generic retry message is shown.
                io.printStackTrace();
                Utils.showToastShort(mContext, "服务器开小差了，请稍后重试！");
            }
        } else if (e instanceof ConnectException) {
            Utils.showToastShort(mContext, "服务器开小差了，请稍后重试！");
        } else if (e instanceof SSLException) { //以下为证书异常，
            Utils.showToastShort(mContext, "SSL鉴权异常！");

        } else {
            Utils.showToastShort(mContext, "服务器开小差了，请稍后重试！");
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // no- op
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult(): " + requestCode + " " + resultCode);
        // Every result is passed on to UMShareAPI so that share or auth flows started through it,
        // such as the WeChat login, can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
