/*
 * Collects a six-character verification code for the mobile number passed in the launching intent,
 * checks it with the server, and on success opens the password reset screen. A 60-second countdown
 * starts in onCreate; while it runs, the resend link is disabled and shows the seconds left.
 * Tapping resend requests a new code and restarts the countdown. A code is submitted in one of two
 * ways: the code view calls checkVerifyCode once it reports six characters, or the next button,
 * which is enabled only while the text field holds exactly six characters, submits after
 * AppUtils.checkVerifyCode passes. Both paths store the code in mVerifyCode before checking, and
 * the success callback forwards it with mMobileNumber.
 */
package com.miravan.vcs.modules.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.CheckCodeRequest;
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequest;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.IdentifyingCodeView;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

/**
 * 类说明：输入验证码页面
 */
public class InputVerifyCodeActivity extends BaseActivity {
    private static final String TAG = "InputVerifyCodeActivity";

    @BindView(R.id.tv_send_to)
    TextView tv_send_to;
    @BindView(R.id.icv)
    IdentifyingCodeView icv;
    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Set once in onCreate from the "mobileNumber" extra and used in the sent-to label and in
     * every send and check request.
     */
    private String mMobileNumber;
    /**
     * The last code submitted, assigned just before checkVerifyCode so the success callback can
     * pass it on to the reset screen.
     */
    private String mVerifyCode;

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer  = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Ticks can still arrive as the screen goes away, so views are only touched while
            // Utils.isActivityDestroyed reports the activity is alive.
            if (Utils.isActivityDestroyed(InputVerifyCodeActivity.this)) return;
            setEnableAndText(false, String.format(Locale.getDefault(), "重新发送%d(s)", l / 1000));
        }
        @Override
        public void onFinish() {
            if (Utils.isActivityDestroyed(InputVerifyCodeActivity.this)) return;
            // When the countdown ends, the link is enabled again so the user can request another
            // code.
            setEnableAndText(true, "重新发送");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verify_code);
        ButterKnife.bind(this);
        // If the intent has no "mobileNumber" extra, getStringExtra returns null, and the label
        // then shows the text "null" after the prefix.
        mMobileNumber = getIntent() != null ? getIntent().getStringExtra("mobileNumber") : "-null-";
        initView();
        // The label already says a code was sent, so resending stays locked for the first 60 s
        // after the screen opens.
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so no further ticks run against this activity's views.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        initTitleBar("输入验证码", -1, true, 4);
        tv_send_to.setText("验证码已发送至 " + mMobileNumber);

        // 默认按钮不可用
        btn_next.setEnabled(false);
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Holds the typed code. The button is enabled only at exactly 6 characters:
                // "12345" disables it, "123456" enables it, and a seventh character disables it
                // again.
                String phone = et_verify_code.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() == 6) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });
        // The code view may report completion at any length, so only exactly 6 characters triggers
        // a server check and anything shorter is ignored.
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {

            @Override
            public void inputComplete() {
                Log.i("icv_input",icv.getTextContent());
                if (icv.getTextContent().length() == 6) {
                    mVerifyCode = icv.getTextContent();
                    // 验证验证码
                    checkVerifyCode(mMobileNumber, mVerifyCode);
                }
            }

            @Override
            public void deleteContent() {
                // Deleting a character is only logged and does not reset mVerifyCode or any
                // request.
                Log.i("icv_delete", icv.getTextContent());
            }
        });
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                // 获取验证码
                getVerifyCode(mMobileNumber);
                // The countdown restarts as soon as the request is sent, without waiting for the
                // reply. If sending fails, the link stays disabled until the 60 s run out.
                countDownTimer.start();
                break;
            case R.id.btn_next:
                String verifyCode = et_verify_code.getText().toString();

                // When the check fails, the method returns before any request, and mVerifyCode
                // keeps its previous value.
                if (!AppUtils.checkVerifyCode(verifyCode)) {
                    return;
                }

                // Stored before the request because the success callback reads the field rather
                // than the parameter.
                mVerifyCode = verifyCode;
                // 验证验证码
                checkVerifyCode(mMobileNumber, mVerifyCode);
                break;
            default:
                break;
        }
    }

    /**
     * 设置重发验证码的状态栏和文字
     */
    private void setEnableAndText(boolean enable, String text) {
        tv_get_verify_code.setText(text);
        tv_get_verify_code.setEnabled(enable);
        if (enable) {
            tv_get_verify_code.setTextColor(Color.parseColor("#fefefe"));
        } else {
            tv_get_verify_code.setTextColor(Color.parseColor("#ececec"));
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String mobileNumber) {
        // Sends a SendCodeRequest for the given number with type 2. A successful response shows a
        // "sent" toast and an error is passed to Utils.showError. The countdown is not touched
        // here.
        final SendCodeRequest request = new SendCodeRequest();
        request.setMobile(mobileNumber);
        request.setType(2);
        UserApiService.getInstance().sendCode(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "getVerifyCode(): onNext() response = " + response);
                        Utils.showToast("验证码已发送");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getVerifyCode(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }

    /**
     * 验证验证码
     */
    private void checkVerifyCode(String mobile, String verificationCode) {
        // Posts the number and code with type 2. On success it opens ResetPasswordActivity with
        // the FROM_FORGET_PSW type, the number and the code, then finishes. On error it shows the
        // error and the user stays here to retry.
        final CheckCodeRequest request = new CheckCodeRequest();
        request.setMobile(mobile);
        request.setVerificationCode(verificationCode);
        request.setType(2);

        LogUtil.i(TAG, "checkCode(): request = " + request);
        UserApiService.getInstance().checkCode(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        LogUtil.i(TAG, "checkCode(): onNext() response = " + response);
                        Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                        intent.putExtra("type", ResetPasswordActivity.FROM_FORGET_PSW);
                        intent.putExtra("mobileNumber", mMobileNumber);
                        intent.putExtra("verifyCode", mVerifyCode);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the reset screen skips the code entry.
                        InputVerifyCodeActivity.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "checkCode(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }

                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }
}
