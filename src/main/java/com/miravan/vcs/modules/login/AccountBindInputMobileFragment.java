/*
 * Collects a mobile number and an SMS verification code, then continues one of two ways. The
 * get-code button sends a send-code request, and when it succeeds a 60-second countdown keeps that
 * button disabled. The next button checks both inputs. When entryType is 3 it has the server check
 * the code and then opens AccountBindInputPasswordFragment. Otherwise it binds the number to the
 * WeChat account kept in shared preferences, which either logs the user in and loads user info
 * before going home, or opens the password screen. mThrowable carries a failed send-code result
 * over to the next button.
 */
package com.miravan.vcs.modules.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.BindMobileRequest;
import com.miravan.vcs.data.bean.requestmodel.CheckCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AccountBindInputMobileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountBindInputMobileFragment extends BaseFragment {
    /**
     * Log tag for the success and error logs of each request below.
     */
    private static final String TAG = AccountBindInputMobileFragment.class.getSimpleName();

    /**
     * Bundle key: newInstance writes entryType under it and onCreate reads it back.
     */
    private static final String ARG_ENTRY_TYPE = "PARAM_entryType";

    /**
     * A value of 3 selects the mobile prefill and the code-check path. Any other value selects the
     * WeChat binding path. It stays 0 when the fragment has no arguments.
     */
    private int entryType;
    /**
     * A failed send-code sets this and a successful one clears it. While it is non-null, the next
     * button only shows this error and sends nothing.
     */
    private Throwable mThrowable;

    @BindView(R.id.et_mobile_number)
    ClearEditText et_mobile_number;

    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;

    @BindView(R.id.btn_get_verify_code)
    Button btn_get_verify_code;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * The last number and code that passed validation, taken in onClick. Later requests and the
     * password fragment use these copies, not the live fields.
     */
    private String mMobileNumber;
    private String mVerifyCode;

    /**
     * Counts 60000 ms in steps of 1000 ms and is started only after send-code succeeds. Example:
     * with 42500 ms left, l/1000 gives 42, so the label shows 42(s) and the button stays disabled.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // The timer can outlive the screen, so ticks that arrive after the activity is gone do
            // not touch the button.
            if (Utils.isActivityDestroyed(getActivity())) {
                return;
            }
            setEnableAndText(false, String.format(Locale.getDefault(),"重新发送%d(s)", l/1000));
        }

        @Override
        public void onFinish() {
            if (Utils.isActivityDestroyed(getActivity())) {
                return;
            }
            // At the end of the countdown the button is enabled again with the resend label.
            setEnableAndText(true, "重新发送");
        }
    };

    /**
     * entryType goes into the arguments Bundle, so onCreate reads the same value when the fragment
     * is recreated.
     */
    public static AccountBindInputMobileFragment newInstance(int entryType) {
        AccountBindInputMobileFragment fragment = new AccountBindInputMobileFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ENTRY_TYPE, entryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 when the key is absent.
            entryType = getArguments().getInt(ARG_ENTRY_TYPE, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so that no further onTick or onFinish calls reach views after the
        // fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_bind_input_mobile;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Both buttons start disabled, and the text watchers below enable them.
        btn_get_verify_code.setEnabled(false);
        btn_next.setEnabled(false);

        // The text watcher is added later, so this setText does not trigger it. That is why the
        // get-code button is enabled by hand here.
        if (entryType == 3) {
            UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
            if (userInfo != null) {
                String mobile = userInfo.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    et_mobile_number.setText(mobile);
                    et_mobile_number.setSelection(et_mobile_number.getText().length());
                    btn_get_verify_code.setEnabled(true);
                }
            }
        }

        // Shows the keyboard for the number field after a 300 ms delay.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_mobile_number);
            }
        }, 300);

        et_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables get-code. The number format is checked only on click.
                if (!TextUtils.isEmpty(et_mobile_number.getText().toString())) {
                    btn_get_verify_code.setEnabled(true);
                } else {
                    btn_get_verify_code.setEnabled(false);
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
            public void afterTextChanged(Editable editable) {
                // Any non-empty code enables next. AppUtils.checkVerifyCode judges the format on
                // click.
                if (!TextUtils.isEmpty(et_verify_code.getText().toString())) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });
    }

    /**
     * One handler serves both buttons. The binding class attaches it to each button.
     */
    @OnClick({R.id.btn_get_verify_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                String mobile = et_mobile_number.getText().toString();
                // An invalid number just returns, so no request is sent.
                if (!AppUtils.checkMobileNumber(mobile)) {
                    return;
                }

                mMobileNumber = mobile;
                getVerifyCode(mMobileNumber);
                break;
            case R.id.btn_next:
                // A stored send-code error is checked before any input validation, so until a
                // later send-code succeeds, next does nothing else.
                if (mThrowable != null) {
                    Utils.showError(mContext, mThrowable);
                    return;
                }

                String mobileNumber = et_mobile_number.getText().toString();
                if (!AppUtils.checkMobileNumber(mobileNumber)) {
                    return;
                }

                mMobileNumber = mobileNumber;

                String verifyCode = et_verify_code.getText().toString();
                if (!AppUtils.checkVerifyCode(verifyCode)) {
                    return;
                }

                mVerifyCode = verifyCode;

                // On the WeChat path the code is not checked on its own. It goes to the server
                // inside the binding request.
                if (entryType == 3) {
                    checkVerifyCode(mMobileNumber, mVerifyCode);
                } else {
                    wxLogin_binding_mobile();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Sets the label and the enabled state together. The text is white when enabled and grey_alpha
     * when disabled.
     */
    private void setEnableAndText(boolean enable, String text) {
        btn_get_verify_code.setText(text);
        btn_get_verify_code.setEnabled(enable);
        if (enable) {
            btn_get_verify_code.setTextColor(getColor(R.color.white));
        } else {
            btn_get_verify_code.setTextColor(getColor(R.color.grey_alpha));
        }
    }

    /**
     * Sends a type 1 code request for the number. On success it shows a toast, clears mThrowable
     * and starts the countdown. On error it shows the error and keeps it in mThrowable for the
     * next button.
     */
    private void getVerifyCode(String mobileNumber) {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setMobile(mobileNumber);
        sendCodeRequest.setType(1);
        UserApiService.getInstance().sendCode(sendCodeRequest)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "getVerifyCode(): onNext() response = " + response);
                        Utils.showToast("验证码已发送");

                        mThrowable = null;

                        countDownTimer.start();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getVerifyCode(): onError() e = " + e);
                        Utils.showError(mContext, e);

                        mThrowable = e;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the number and code as a type 1 check. Only a successful check moves on to the
     * password screen.
     */
    private void checkVerifyCode(String mobileNumber, String verifyCode) {
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest();
        checkCodeRequest.setMobile(mobileNumber);
        checkCodeRequest.setVerificationCode(verifyCode);
        checkCodeRequest.setType(1);

        UserApiService.getInstance().checkCode(checkCodeRequest)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "checkVerifyCode(): onNext() response = " + response);
                        Utils.showToast("请设置密码");
                        // The response can arrive after the fragment is detached. Then getActivity
                        // is null and there is no navigation, although the toast has already
                        // shown.
                        if (getActivity() == null) {
                            return;
                        }

                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
                        // commitNowAllowingStateLoss applies the replace synchronously. The password
                        // screen gets entryType, the number and the code already checked.
                        ft.replace(R.id.container, AccountBindInputPasswordFragment.newInstance(entryType, mMobileNumber, mVerifyCode)).commitNowAllowingStateLoss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "checkVerifyCode(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信登陆后，绑定手机号
     */
    private void wxLogin_binding_mobile() {
        // openId and accessToken come from the stored WeChat user info. The number and code are
        // the copies onClick has just validated.
        BindMobileRequest bindMobileRequest = new BindMobileRequest();
        bindMobileRequest.setOpenId(SharedPreferencesUtil.getWechatUserInfo().getOpenId());
        bindMobileRequest.setAccessToken(SharedPreferencesUtil.getWechatUserInfo().getAccessToken());
        bindMobileRequest.setMobile(mMobileNumber);
        bindMobileRequest.setVerificationCode(mVerifyCode);
        UserApiService.getInstance().wxLogin_binding_mobile(bindMobileRequest)
                .subscribe(new MyObserver<BindMobileResponse>(this) {
                    @Override
                    public void onNext(BindMobileResponse response) {
                        LogUtil.i(TAG, "wxLogin_binding_mobile(): onNext() response = " + response);
                        // Only code 200 is acted on. Any other code reaches onNext and nothing
                        // more happens here.
                        if (response.code == 200) {
                            // An isRegister of 1 means the number is already registered. Any other
                            // value leads to the password screen.
                            if (response.data.getIsRegister() == 1) {
                                // 已注册，去到首页
                                Utils.showToast("绑定成功");
                                // The returned user is wrapped in a LoginResponse and passed to
                                // AppUtils.onSucceed_wxLogin together with an empty
                                // LoginRequestWechat. User info is loaded after that.
                                LoginRequestWechat loginRequestWechat = new LoginRequestWechat();
                                LoginResponse loginResponse = new LoginResponse();
                                loginResponse.data = response.data.getUser();
                                AppUtils.onSucceed_wxLogin(loginRequestWechat, loginResponse);
                                getUserInfo();
                            } else {
                                // 未注册，设置密码，去注册
                                Utils.showToast("请设置密码");
                                // Same detach check as in checkVerifyCode before the fragment
                                // transaction.
                                if (getActivity() == null) {
                                    return;
                                }

                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
                                ft.replace(R.id.container, AccountBindInputPasswordFragment.newInstance(entryType, mMobileNumber, mVerifyCode)).commitNowAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxLogin_binding_mobile(): onError() e = " + e);
                        Utils.showError(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called only after a registered user's binding succeeds. It stores the user info through
     * AppUtils and then goes to the home screen.
     */
    private void getUserInfo() {
        UserApiService.getInstance().getUserInfo()
                .subscribe(new MyObserver<UserInfoResponse>(this) {
                    @Override
                    public void onNext(@NonNull UserInfoResponse userInfoResponse) {
                        LogUtil.i(TAG, "getUserInfo(): onNext() " + userInfoResponse);
                        // Navigation needs code 200 and an attached activity. On error this shows
                        // the error, and the user stays on this screen.
                        if (userInfoResponse.code == 200) {
                            AppUtils.onSucceed_getUserInfo(userInfoResponse);
                            if (getActivity() != null) {
                                AppUtils.gotoHome(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getUserInfo(): onError() " + e);
                        // Errors from this call are shown with mContext, while the binding errors
                        // above use getContext().
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
