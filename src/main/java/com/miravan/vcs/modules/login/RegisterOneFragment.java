/*
 * Runs the first step of personal registration. The user enters a mobile number and a verification
 * code, asks the server to send the code, and once the server accepts the code this fragment is
 * replaced in R.id.container by RegisterTwoFragment, which receives the number and code. Watchers
 * on the three inputs enable the next button only while the number and code fields hold text. A
 * 60-second CountDownTimer, started after a successful send, controls the get-code label and
 * whether it can be tapped. A separate chain registers the account, logs in with the same
 * credentials, loads the user info and then opens HomeActivity.
 */
package com.miravan.vcs.modules.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.CheckCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.PersonRegisterRequest;
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.RSAUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

/**
 * 个人注册
 * <p>
 * 注册第一页(输入手机号和密码)
 *
 */
public class RegisterOneFragment extends BaseFragment {

    private static final String TAG = RegisterOneFragment.class.getSimpleName();

    @BindView(R.id.et_mobile_number)
    ClearEditText et_mobile_number;

    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;

    @BindView(R.id.et_person_password)
    ClearEditText et_person_password;

    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;

    @BindView(R.id.tv_svoc_serviceTerms)
    TextView tv_svoc_serviceTerms;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.cb_service_register)
    CheckBox cbServiceRegister;

    /**
     * Set in onCreateView and released in onDestroyView. After release the view fields are null,
     * which is why setEnableAndText checks its view before using it.
     */
    Unbinder unbinder;

    /**
     * Both onClick paths write mMobileNumber, but only the next path writes mVerifyCode. The
     * success callback in checkVerifyCode reads both fields.
     */
    private String mMobileNumber;
    private String mVerifyCode;

    /**
     * 获取验证码倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        // Runs once a second for 60 seconds. Integer division turns the remaining time into whole
        // seconds, so 42,700 ms shows as 42. The destroyed-activity check skips UI updates when a
        // tick arrives after the screen has gone.
        public void onTick(long millisUntilFinished) {
            if (Utils.isActivityDestroyed(getActivity())) {
                return;
            }
            setEnableAndText(false, String.format(Locale.getDefault(), "重新发送%d(s)", millisUntilFinished / 1000));
        }

        // Re-enables the label once the full 60 seconds have passed, so the user can request
        // another code.
        public void onFinish() {
            if (Utils.isActivityDestroyed(getActivity())) {
                return;
            }
            setEnableAndText(true, "重新发送");
        }
    };

    public RegisterOneFragment() {
        // Required empty public constructor
    }


    public static RegisterOneFragment newInstance(String mobileNumber, String verifyCode) {
        // Returns a new fragment with an empty arguments Bundle attached.
        RegisterOneFragment fragment = new RegisterOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that no more ticks call into this fragment after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_register_one;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        // Starts with the get-code label enabled and the next button disabled; the watchers below
        // then control the button.
        setEnableAndText(true, "获取验证码");
        btn_next.setEnabled(false);
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_mobile_number);
            }
        }, 300);
        // The three watchers run the same check, so typing in any field, the password field
        // included, re-evaluates the button from the number and code fields only.
        et_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });

        et_person_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });

        cbServiceRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the checked state into the selected state, so any styling tied to the
                // selected state follows the box.
                cbServiceRegister.setSelected(isChecked);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the base class. It must contain every bound id, because the binding
        // treats each lookup as required.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; a later timer tick is handled by the null guard in
        // setEnableAndText.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_get_verify_code, R.id.btn_next, R.id.tv_svoc_serviceTerms})
    public void onClick(View view) {
        // One handler serves the three clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                String mobileNumber = et_mobile_number.getText().toString();
                // The format check comes first, then the terms consent. This method shows no
                // message of its own for a bad number.
                if (!AppUtils.checkMobileNumber(mobileNumber)) {
                    return;
                }
                if (!cbServiceRegister.isChecked()) {
                    Utils.showToast("请阅读并同意服务条款");
                    return;
                }
                // Stored only after both checks pass, so a rejected tap keeps the previous value.
                mMobileNumber = mobileNumber;
                getVerifyCode(mobileNumber);
                break;
            case R.id.btn_next:
                // The number and code are validated and stored before the consent check. Both
                // fields are therefore updated even when the tap is then rejected because the box
                // is unchecked.
                String personName = et_mobile_number.getText().toString();
                if (!AppUtils.checkMobileNumber(personName)) {
                    return;
                }
                String verifyCode = et_verify_code.getText().toString();
                if (!AppUtils.checkVerifyCode(verifyCode)) {
                    return;
                }
                mMobileNumber = personName;
                mVerifyCode = verifyCode;
                if (!cbServiceRegister.isChecked()) {
                    Utils.showToast("请阅读并同意服务条款");
                    return;
                }
                checkVerifyCode(personName, verifyCode);
                break;
            case R.id.tv_svoc_serviceTerms:
                // Takes the saved base URL, appends the terms route with dev and version query
                // values, and opens the result in WebActivity with a page title extra.
                String baseUrl = SharedPreferencesUtil.getBaseUrl();
                String url = baseUrl + "/#/terms-service?dev=android&version=" + Utils.getApkVersionName(mContext);
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("webName", "服务条款");
                startActivity(intent);
                break;
        }
    }

    /**
     * 密码加密
     */
    @Nullable
    private String getPasswordEncrypt(String password) {
        // RSAUtil encrypts the password with the bundled public key. Any exception is logged and
        // leaves the result null. A null or empty result shows a toast and returns null, so
        // callers must handle null.
        String passwordEncrypt = null;
        try {
            passwordEncrypt = RSAUtil.encrypt(password, RSAUtil.PUBLIC_KEY);
        } catch (Exception e) {
            LogUtil.e("aaa", "Error = " + e.getMessage());
            e.printStackTrace();
        }
        LogUtil.i("OKHttp", passwordEncrypt);
        if (TextUtils.isEmpty(passwordEncrypt)) {
            Utils.showToast("密码加密失败!");
            return null;
        }
        return passwordEncrypt;
    }

    /**
     * 检查输入内容是否正确
     *
     * @return true为输入内容正确,false为错误
     */
    private boolean checkInputContent() {
        // True only when both the number field and the code field are non-empty. Format is checked
        // later in onClick, so a one-digit number is still enough to enable the button.
        String person_name = et_mobile_number.getText().toString();
        String verify_code = et_verify_code.getText().toString();
        return !TextUtils.isEmpty(person_name) && !TextUtils.isEmpty(verify_code);

    }

    private void setEnableAndText(boolean enable, String value) {
        // Guards against timer ticks or network callbacks that arrive after onDestroyView has
        // unbound the views.
        if (tv_get_verify_code == null) {
            return;
        }
        tv_get_verify_code.setText(value);
        tv_get_verify_code.setEnabled(enable);
        if (enable) {
            tv_get_verify_code.setTextColor(Color.parseColor("#fefefe"));
        } else {
            tv_get_verify_code.setTextColor(Color.parseColor("#fefefe"));
        }
    }

    /**
     * 请求验证码
     */
    private void getVerifyCode(String mobileNumber) {
        // Sends type 3, the same type that checkVerifyCode sends.
        SendCodeRequest request = new SendCodeRequest();
        request.setMobile(mobileNumber);
        request.setType(3);
        UserApiService.getInstance().sendCode(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "sendCode(): onNext() response = " + response);
                        Utils.showToast("验证码已发送");
                        // Disables the label immediately, so a second tap cannot send another
                        // request before the timer's first tick updates it.
                        setEnableAndText(false, "重新发送60(s)");
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "sendCode(): onError() e = " + e);
                        // On failure the label stays enabled, so the user can retry at once.
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 个人注册
     */
    private void personRegister(String mobileNumber, String verifyCode, String realName, String password) {
        // On success this logs in with the same mobile number and the password passed here. That
        // starts the chain login, then getUserInfo, then HomeActivity.
        PersonRegisterRequest request = new PersonRegisterRequest();
        request.setMobile(mobileNumber);
        request.setVerificationCode(verifyCode);
        request.setRealName(realName);
        request.setPassword(password);
        UserApiService.getInstance().registerGeneral(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "personRegister(): onNext() response = " + response);
                        Utils.showToast("个人注册成功");
                        LoginRequest request = new LoginRequest(mobileNumber, password);
                        login(request);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "personRegister(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册后登录方法
     *
     * @param loginRequest 登录参数
     */
    private void login(final LoginRequest loginRequest) {
        // The flow continues only when response.code is 200: AppUtils and SharedPreferences record
        // the login data before getUserInfo is requested. Any other code, and any error, is only
        // logged, so the user stays on this screen with no message.
        UserApiService.getInstance().login(loginRequest)
                .subscribe(new MyObserver<LoginResponse>(this) {
                    @Override
                    public void onNext(LoginResponse response) {
                        LogUtil.i(TAG, "login(): onNext() " + response);
                        if (response.code == 200) {
                            AppUtils.onSucceed_login(loginRequest,response);
                            SharedPreferencesUtil.setUserLoginInfo(response.data);
                            getUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "login(): onError() " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取登录用户的信息
     */
    private void getUserInfo() {
        // On code 200 the info is stored through AppUtils. HomeActivity is then opened and the
        // host activity finished with a slide transition. The getActivity check skips navigation
        // when the fragment is no longer attached.
        UserApiService.getInstance().getUserInfo()
                .subscribe(new MyObserver<UserInfoResponse>(this) {
                    @Override
                    public void onNext(@NonNull UserInfoResponse response) {
                        LogUtil.i(TAG, "getUserInfo(): onNext() " + response);
                        if (response.code == 200) {
                            AppUtils.onSucceed_getUserInfo(response);
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
                                getActivity().finish();
                            }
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
     * 校验验证码接口
     */
    private void checkVerifyCode(String mobileNumber, String verifyCode) {
        // Any onNext counts as an accepted code and moves on to the second step. Errors are shown,
        // and the user stays here to correct the code.
        CheckCodeRequest request = new CheckCodeRequest();
        request.setMobile(mobileNumber);
        request.setVerificationCode(verifyCode);
        request.setType(3);
        LogUtil.i(TAG, "checkCode(): request = " + request);
        UserApiService.getInstance().checkCode(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "checkCode(): onNext() response = " + response);
                        // Skips navigation when the fragment has been detached by the time the
                        // response arrives.
                        if (getActivity() == null) {
                            return;
                        }
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
                        // Passes the values stored in onClick, which match the ones just checked;
                        // commitNowAllowingStateLoss applies the replace before returning.
                        ft.replace(R.id.container, RegisterTwoFragment.newInstance(mMobileNumber, mVerifyCode)).commitNowAllowingStateLoss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "checkCode(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
