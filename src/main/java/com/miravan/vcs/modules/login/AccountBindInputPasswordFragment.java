/*
 * Final step of the account-binding flow: collects a new password twice and submits it with the
 * mobile number and verification code handed in through the fragment arguments. newInstance packs
 * those three values, and onCreate unpacks them into fields. The click handler later sends them to
 * one of two endpoints, chosen by entryType. The confirm button is enabled only while both
 * password fields are non-empty, and full validation and the equality check run only on click.
 * Either endpoint, on code 200, continues into getUserInfo, which hands the profile to AppUtils
 * and sends the user home.
 */
package com.miravan.vcs.modules.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.BindMobileAndResetPasswordRequest;
import com.miravan.vcs.data.bean.requestmodel.BindMobilePswRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.BindMobileAndResetPasswordResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

/**
 * Must be hosted by AccountBindActivity, because initViews casts the host activity to that type to
 * set up the title bar.
 */
public class AccountBindInputPasswordFragment extends BaseFragment {
    private final static String TAG = AccountBindInputPasswordFragment.class.getSimpleName();
    private static final String ARG_ENTRY_TYPE = "PARAM_entryType";
    private static final String ARG_MOBILE_NUMBER = "mobileNumber";
    private static final String ARG_VERIFY_CODE = "verifyCode";
    @BindView(R.id.et_psw_1)
    ClearEditText et_psw_1;
    @BindView(R.id.et_psw_2)
    ClearEditText et_psw_2;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Selects the submit path in onClick: 3 uses bindMobileAndResetPassword and any other value
     * uses the WeChat binding call. It stays 0 when the fragment has no arguments.
     */
    private int entryType;
    /**
     * Passed through unchanged to whichever request onClick builds, as is mVerifyCode. Both are
     * null if the fragment was created without arguments or the keys are missing.
     */
    private String mMobileNumber;
    private String mVerifyCode;

    public AccountBindInputPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AccountBindInputPasswordFragment.
     */
    public static AccountBindInputPasswordFragment newInstance(int entryType, String mobileNumber, String verifyCode) {
        // The values go into the arguments Bundle rather than straight into fields, so they
        // survive the framework recreating the fragment through the empty constructor. onCreate
        // reads them back with the same keys.
        AccountBindInputPasswordFragment fragment = new AccountBindInputPasswordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ENTRY_TYPE, entryType);
        args.putString(ARG_MOBILE_NUMBER, mobileNumber);
        args.putString(ARG_VERIFY_CODE, verifyCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_bind_input_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent, which sends onClick down the WeChat binding
            // path.
            entryType = getArguments().getInt(ARG_ENTRY_TYPE, 0);
            mMobileNumber = getArguments().getString(ARG_MOBILE_NUMBER);
            mVerifyCode = getArguments().getString(ARG_VERIFY_CODE);
        }
    }

    @Override
    protected void initViews() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        AccountBindActivity activity = (AccountBindActivity)getActivity();
        activity.initTitleBar("设置密码", 0, true, 4);
        // The title bar's left button behaves like the system back key.
        activity.getTitleBar().setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // Starts disabled because both fields are empty; the two watchers below turn it on and off
        // from then on.
        btn_ok.setEnabled(false);

        // Opens the soft keyboard on the first password field 300 ms after setup.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_psw_1);
            }
        }, 300);

        // Both watchers run checkInputContent over both fields, so an edit in either one updates
        // the button for the pair. With text only in the first field it stays disabled, adding
        // text to the second enables it, and clearing either one disables it again.
        et_psw_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }
        });

        // Needed so that edits to the second field also update the button.
        et_psw_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Taps reach this method through the view binding class, which wraps it in a debouncing
     * listener.
     */
    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String psw_1 = et_psw_1.getText().toString();
                String psw_2 = et_psw_2.getText().toString();
                // A rejected password just returns and sends nothing; any message is left to
                // AppUtils.checkPassword. Both fields pass this check before they are compared.
                if (!AppUtils.checkPassword(psw_1)) return;

                if (!AppUtils.checkPassword(psw_2)) return;

                // A mismatch shows a toast and sends no request.
                if (!psw_1.equals(psw_2)) {
                    Utils.showToast("两次输入的密码不一致");
                    return;
                }

                // For example, entryType 3 goes to the reset endpoint, while every other value,
                // including the default 0, goes to the WeChat binding endpoint.
                if(entryType==3) {
                    bindMobileAndResetPassword(mMobileNumber, psw_1, mVerifyCode);
                }else {
                    //微信登录 绑定手机号
                    wxLogin_binding_mobile_password(mMobileNumber, psw_1, mVerifyCode);
                }
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Only an emptiness test for enabling the button; content rules are applied on click.
     */
    private boolean checkInputContent() {
        String psw_1 = et_psw_1.getText().toString();
        String psw_2 = et_psw_2.getText().toString();
        if (TextUtils.isEmpty(psw_1) || TextUtils.isEmpty(psw_2)) {
            return false;
        }
        return true;
    }

    /**
     * Sends the mobile number, the new password and the code together. On code 200 it shows a
     * success toast and chains getUserInfo; other codes do nothing in this handler, and errors are
     * logged and shown.
     */
    private void bindMobileAndResetPassword(final String mobileNumber, String password, String verifyCode) {
        BindMobileAndResetPasswordRequest bindMobileAndResetPasswordRequest = new BindMobileAndResetPasswordRequest();
        bindMobileAndResetPasswordRequest.setMobile(mobileNumber);
        bindMobileAndResetPasswordRequest.setPassword(password);
        bindMobileAndResetPasswordRequest.setVerificationCode(verifyCode);

        UserApiService.getInstance().bindMobileAndResetPassword(bindMobileAndResetPasswordRequest).
                subscribe(new MyObserver<BindMobileAndResetPasswordResponse>(AccountBindInputPasswordFragment.this) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BindMobileAndResetPasswordResponse response) {
                        LogUtil.i(TAG, "bindMobileAndResetPassword(): onNext() response = " + response);
                        if (response.code == 200) {
                            Utils.showToast("设置密码成功");

                            getUserInfo();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LogUtil.e(TAG, "bindMobileAndResetPassword(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Binds the phone number to the WeChat identity stored in SharedPreferencesUtil. That info
     * must already be saved, since its open id and nickname are read directly into the request.
     */
    private void wxLogin_binding_mobile_password(String mMobileNumber, String password, String mVerifyCode) {
        BindMobilePswRequest bindMobilePswRequest = new BindMobilePswRequest();
        bindMobilePswRequest.setOpenId(SharedPreferencesUtil.getWechatUserInfo().getOpenId());
        bindMobilePswRequest.setWxNickName(SharedPreferencesUtil.getWechatUserInfo().getNickname());
        bindMobilePswRequest.setMobile(mMobileNumber);
        bindMobilePswRequest.setPassword(password);
        bindMobilePswRequest.setVerificationCode(mVerifyCode);
        UserApiService.getInstance().wxLogin_binding_mobile_password(bindMobilePswRequest).
                subscribe(new MyObserver<LoginResponse>(AccountBindInputPasswordFragment.this) {
            @Override
            public void onNext(LoginResponse response) {
                LogUtil.i(TAG, "wxLogin_binding_mobile_password(): onNext() response = " + response);
                if (response.code == 200) {
                    Utils.showToast("绑定成功");

                    // Passes the login response to AppUtils before the profile fetch, along with a
                    // freshly built LoginRequestWechat.
                    AppUtils.onSucceed_wxLogin(new LoginRequestWechat(), response);

                    // Success continues into the same profile fetch as the reset path.
                    getUserInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "wxLogin_binding_mobile_password(): onError() e = " + e);
                Utils.showError(getContext(), e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //登录后查询一次用户信息
    private void getUserInfo() {
        // Navigates home only on code 200. Failures are logged and shown, and the user stays on
        // this screen.
        UserApiService.getInstance().getUserInfo().subscribe(new MyObserver<UserInfoResponse>(this) {

            @Override
            public void onNext(@io.reactivex.annotations.NonNull UserInfoResponse response) {
                LogUtil.i(TAG, "getUserInfo(): onNext() " + response);

                if (response.code == 200) {
                    AppUtils.onSucceed_getUserInfo(response);

                    // The fragment may have been detached while the request ran. In that case the
                    // profile is still handed to AppUtils, but no navigation happens.
                    if (getActivity() != null) {
                        AppUtils.gotoHome(getActivity());
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtil.e(TAG, "getUserInfo(): onError() " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends a logout request and only logs the result; nothing on screen changes either way.
     */
    private void logout() {
        UserApiService.getInstance().logout().subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse response) {
                LogUtil.i(TAG, "logout(): onNext() response = " + response);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtil.e(TAG, "logout(): onError() e = " + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
