/*
 * Second step of registration: the mobile number and verification code come in through the
 * fragment arguments, and the user fills in either a personal form (tab 0) or an enterprise form
 * (any other tab). The register button is enabled only while every field of the selected form is
 * non-empty. A personal registration chains three requests: register, then log in with the same
 * mobile number and password, then fetch the user info and open HomeActivity. An enterprise
 * registration RSA-encrypts the password and, on success, shows a dialog whose confirm button goes
 * back to the login screen. The registerType field is set before each request and read later by
 * getUserInfo.
 */
package com.miravan.vcs.modules.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.EntRegisterRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.PersonRegisterRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.EntApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.RSAUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

/**
 * View fields are filled by RegisterTwoFragment_ViewBinding once onCreateView binds, and they are
 * null again after onDestroyView.
 */
public class RegisterTwoFragment extends BaseFragment {

    private static final String TAG = "RegisterTwoFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_MOBILE_NUMBER = "mobileNumber";
    private static final String ARG_VERIFY_CODE = "verifyCode";

    @BindView(R.id.tab_layout) TabLayout tab_layout;
    @BindView(R.id.ll_person_name) LinearLayout ll_person_name;
    @BindView(R.id.ll_person_password) LinearLayout ll_person_password;
    @BindView(R.id.ll_ent_name) LinearLayout ll_ent_name;
    @BindView(R.id.ll_ent_email) LinearLayout ll_ent_email;
    @BindView(R.id.ll_ent_password) LinearLayout ll_ent_password;
    @BindView(R.id.et_person_name) ClearEditText et_person_name;
    @BindView(R.id.et_person_password) ClearEditText et_person_password;
    @BindView(R.id.et_ent_name) ClearEditText et_ent_name;
    @BindView(R.id.et_ent_email) ClearEditText et_ent_email;
    @BindView(R.id.et_ent_password) ClearEditText et_ent_password;
    @BindView(R.id.btn_register) Button btn_register;
    @BindView(R.id.tv_login_now) TextView tv_login_now;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set just before a request is sent. getUserInfo reads it to decide whether to add the
     * isEntRegister extra.
     */
    private int registerType;//注册类型：1-个人注册，2-企业注册

    /**
     * Rebuilt by initDialog on each enterprise success, so the message always reflects the email
     * at that moment.
     */
    private Dialog dialog1;//企业注册成功提示框

    /**
     * Both stay null when the fragment has no arguments. They are passed unchanged into both
     * register requests, and the mobile number also becomes the login account after personal
     * registration.
     */
    private String mMobileNumber, mVerifyCode;

    /**
     * Values travel in the arguments Bundle rather than constructor parameters, because the
     * framework keeps arguments when it re-creates a fragment.
     */
    public static RegisterTwoFragment newInstance(String mobileNumber, String verifyCode) {
        RegisterTwoFragment fragment = new RegisterTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE_NUMBER, mobileNumber);
        args.putString(ARG_VERIFY_CODE, verifyCode);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mMobileNumber = getArguments().getString(ARG_MOBILE_NUMBER);
            mVerifyCode = getArguments().getString(ARG_VERIFY_CODE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_register_two;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        // Starts disabled. The text watchers below are the only code shown that changes this
        // state.
        btn_register.setEnabled(false);

        // Position 0 shows the two personal rows and hides the three enterprise rows; any other
        // position does the reverse. Reselecting a tab changes nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.d(TAG,"tab.getPosition(): " + tab.getPosition());
                if (tab.getPosition() == 0){
                    ll_person_name.setVisibility(View.VISIBLE);
                    ll_person_password.setVisibility(View.VISIBLE);
                    ll_ent_name.setVisibility(View.GONE);
                    ll_ent_email.setVisibility(View.GONE);
                    ll_ent_password.setVisibility(View.GONE);
                    ll_person_name.requestFocus();
                }else {
                    ll_person_name.setVisibility(View.GONE);
                    ll_person_password.setVisibility(View.GONE);
                    ll_ent_name.setVisibility(View.VISIBLE);
                    ll_ent_email.setVisibility(View.VISIBLE);
                    ll_ent_password.setVisibility(View.VISIBLE);
                    ll_ent_name.requestFocus();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // After a 300 ms delay, the soft keyboard is raised on the personal name field.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_person_name);
            }
        },300);

        // The same watcher is attached to all five fields. checkInputContent looks only at the
        // fields of the selected tab, so editing a hidden field still re-evaluates the visible
        // form.
        et_person_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()){
                    btn_register.setEnabled(true);
                }else {
                    btn_register.setEnabled(false);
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
                if (checkInputContent()){
                    btn_register.setEnabled(true);
                }else {
                    btn_register.setEnabled(false);
                }
            }
        });
        et_ent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()){
                    btn_register.setEnabled(true);
                }else {
                    btn_register.setEnabled(false);
                }
            }
        });
        et_ent_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()){
                    btn_register.setEnabled(true);
                }else {
                    btn_register.setEnabled(false);
                }
            }
        });
        et_ent_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInputContent()){
                    btn_register.setEnabled(true);
                }else {
                    btn_register.setEnabled(false);
                }
            }
        });
    }

    /**
     * The message is the create_enterprise_tip string resource formatted with the email as
     * currently typed. The title is empty and there is no negative button. Confirming returns to
     * the login screen and finishes the host activity. entRegister calls this right before
     * dialog1.show().
     */
    private void initDialog() {
        String title = "";
        String message = String.format(Locale.getDefault(),getResources().getString(R.string.create_enterprise_tip),et_ent_email.getText().toString());
        String positive_text = "确认";
        dialog1 = DialogUtil.createCustomDialog(mContext, title, message, positive_text, null, new DialogUtil.DialogCallback() {
            @Override
            public void onPositiveClicked() {
                Utils.exitToLoginActivity(mContext);
                getActivity().finish();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    /**
     * Both views reach this method through the debouncing listeners set up in
     * RegisterTwoFragment_ViewBinding.
     */
    @OnClick({ R.id.btn_register,R.id.tv_login_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The selected tab decides the branch: position 0 is personal, anything else is
                // enterprise.
                if (tab_layout.getSelectedTabPosition() == 0){
                    String real_name = et_person_name.getText().toString();
                    String passwordOne = et_person_password.getText().toString();
                    if (TextUtils.isEmpty(real_name) || TextUtils.isEmpty(passwordOne)) {//判断是否有账户名称、密码为空的情况
                        Utils.showToast("密码不能为空");
                    } else if (!real_name.equals(passwordOne)) {//判断两次密码是否一致
                        Utils.showToast("两次密码不一致");
                    } else if (AppUtils.checkPassword(passwordOne)) {//判断密码格式
                        // Set before the request so that getUserInfo, reached later through login,
                        // sees type 1.
                        registerType = 1;
                        // The personal password is sent without encryption, and the real name is
                        // sent as an empty string.
                        String password = passwordOne;
                        //去注册账号
                        personRegister(mMobileNumber,mVerifyCode,"",password);
                    }
                }else {
                    // Enterprise path: the name must be non-empty, the email must pass checkEmail,
                    // and the password must pass checkPassword, in that order. The first failing
                    // check stops the request.
                    String ent_name= et_ent_name.getText().toString();
                    String ent_email = et_ent_email.getText().toString();
                    String ent_password = et_ent_password.getText().toString();
                    if (TextUtils.isEmpty(ent_name)){
                        Utils.showToast("企业名称不能为空");
                    }else if (AppUtils.checkEmail(ent_email)) {
                        if (AppUtils.checkPassword(ent_password)) {
                            // Unlike the personal path, the enterprise request carries the RSA
                            // ciphertext produced by getPasswordEncrypt rather than the typed
                            // password.
                            String password = getPasswordEncrypt(ent_password);//对用户输入的密码进行加密
                            registerType = 2;
                            entRegister(mMobileNumber, mVerifyCode, ent_name,ent_email, password);//去注册账号
                        }
                    }
                }
                break;
            case R.id.tv_login_now:
                // Opens LoginActivity on top without finishing the current activity.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 对用户输入的密码进行加密
     * */
    @Nullable
    private String getPasswordEncrypt(String pwd) {
        // Encrypts with RSAUtil.PUBLIC_KEY. Any exception is only logged, and a null or empty
        // result then shows a toast and returns null, so the method never returns an empty string.
        String content=null;
        try {
            content = RSAUtil.encrypt(pwd, RSAUtil.PUBLIC_KEY);
        } catch (Exception e) {
            LogUtil.e("aaa", "Error = " + e.getMessage());
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(content)){
            Utils.showToast("密码加密失败!");
            return null;
        }

        return content;
    }

    /**
     * 校验输入内容
     */
    private boolean checkInputContent() {
        // Checks only the fields of the selected tab. For example, on the enterprise tab with a
        // name and email but no password, it returns false.
        boolean flag = false;

        if (tab_layout.getSelectedTabPosition() == 0){
            String real_name = et_person_name.getText().toString();
            String passwordOne = et_person_password.getText().toString();
            if (!TextUtils.isEmpty(real_name) && !TextUtils.isEmpty(passwordOne)){
                flag = true;
            }
        }else {
            String ent_name= et_ent_name.getText().toString();
            String ent_email = et_ent_email.getText().toString();
            String ent_password = et_ent_password.getText().toString();
            if (!TextUtils.isEmpty(ent_name) && !TextUtils.isEmpty(ent_email) && !TextUtils.isEmpty(ent_password)){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 校验用户名是否合法（由中英文、数字构成）
     */
    private boolean checkNameValid(String name) {
        // Accepts a character only if it is a CJK ideograph, an ASCII letter or a
        // Character.isDigit digit; isDigit also accepts non-ASCII digits. An empty name returns
        // true because the loop never runs.
        char[] ch = name.toCharArray();
        for (char c : ch) {
            if (!isChinese(c) && !isAlpha(c) && !Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * 判断字符是否是中文
     */
    private static boolean isChinese(char c) {
        // Looks up the Unicode block of a single char and accepts five CJK ideograph blocks.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT;
    }

    /**
     * 判断字符是否是英文字母
     */
    private static boolean isAlpha(char c) {
        // Accepts ASCII letters only, so a letter such as 'é' returns false.
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * 个人注册
     */
    private void personRegister(final String mobileNumber, final String verifyCode, final String realName, final String password) {
        // On success, logs in with the same mobile number and plaintext password, which leads to
        // getUserInfo and HomeActivity. Failures go to Utils.showError.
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
                        // The final parameters are captured by the observer, so login uses exactly
                        // the values that were registered.
                        login(new LoginRequest(mobileNumber, password));//模拟登录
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
     * 企业注册
     */
    private void entRegister(final String mobile, final String verifyCode, final String name, final String email, final String password) {
        // On success, this path does not log in. It only builds and shows the confirmation dialog
        // that leads back to the login screen.
        EntRegisterRequest request = new EntRegisterRequest();
        request.setMobile(mobile);
        request.setVerificationCode(verifyCode);
        request.setName(name);
        request.setEmail(email);
        request.setPassword(password);

        EntApiService.getInstance().register(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "entRegister(): onNext() response = " + response);
                        Utils.showToast("企业注册成功");
                        initDialog();
                        dialog1.show();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "entRegister(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 模拟登录
     */
    private void login(final LoginRequest request) {
        // Only a response code of 200 stores the login result through AppUtils and
        // SharedPreferences and then calls getUserInfo. Other codes stop here silently, and errors
        // are only logged, unlike the other calls, which also show them.
        UserApiService.getInstance().login(request)
                .subscribe(new MyObserver<LoginResponse>(this) {
                    @Override
                    public void onNext(LoginResponse response) {
                        LogUtil.i(TAG, "login(): onNext() " + response);
                        if (response.code == 200) {
                            AppUtils.onSucceed_login(request,response);
                            SharedPreferencesUtil.setUserLoginInfo(response.data);
                            getUserInfo();//获取登录用户信息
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
     * 获取用户信息
     */
    private void getUserInfo() {
        // On code 200, opens HomeActivity with the slide animation and finishes the current
        // activity. Errors are logged and shown; other codes are only logged.
        UserApiService.getInstance().getUserInfo()
                .subscribe(new MyObserver<UserInfoResponse>(this) {
                    @Override
                    public void onNext(@NonNull UserInfoResponse response) {
                        LogUtil.i(TAG, "getUserInfo(): onNext() " + response);
                        if (response.code == 200) {
                            //登录时成功获取用户个人信息
                            AppUtils.onSucceed_getUserInfo(response);
                            // getActivity() is null if the fragment has been detached before the
                            // response arrives; in that case no navigation happens.
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                // The isEntRegister extra is added only when registerType is 2;
                                // otherwise HomeActivity gets no extra.
                                if (registerType == 2){
                                    intent.putExtra("isEntRegister",true);
                                }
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding uses the view returned by the base class, so the view fields are only usable
        // after this method returns.
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }
}
