/*
 * Password-recovery entry screen: the user types a mobile number or email, and the Next button
 * asks the server to send a verification code to it. The button is enabled only while the field is
 * non-empty, and AppUtils checks the format only on click. When a response arrives, the screen
 * opens InputVerifyCodeActivity with the entered value and finishes itself.
 */
package com.miravan.vcs.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.SendCodeRequest;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

public class ForgetPasswordActivity extends BaseActivity {
    private final static String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.et_content)
    ClearEditText et_content;

    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must follow setContentView, because the binding looks up views in the window's decor
        // view and throws if a required view is missing.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitleBar("找回密码", -1, true, 4);

        btn_next.setEnabled(false);

        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_content);
            }
        }, 300);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobileNumber = et_content.getText().toString();
                if (!TextUtils.isEmpty(mobileNumber)) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                final String mobileNumber = et_content.getText().toString();

                // An invalid value returns without a request; any message comes from the helper.
                if (!AppUtils.checkMobileNumberOrEmail(mobileNumber)) return;
                getVerifyCode(mobileNumber);
                break;
        }
    }

    private void getVerifyCode(final String number) {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        // The value goes into the mobile field even when it is an email address.
        sendCodeRequest.setMobile(number);
        sendCodeRequest.setType(2); //2：找回密码

        UserApiService.getInstance().sendCode(sendCodeRequest).subscribe(new MyObserver<BaseResponse>(ForgetPasswordActivity.this) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse response) {
                LogUtil.i(TAG, "getVerifyCode(): onNext() response = " + response);
                // Any delivered response moves the flow forward; unlike the fragment's handlers,
                // response.code is not checked here.
                Utils.showToast("验证码已发送");

                Intent intent = new Intent(mContext, InputVerifyCodeActivity.class);
                // Passed under the extra key "mobileNumber", which the receiving screen has to
                // read.
                intent.putExtra("mobileNumber", number);
                startActivity(intent);

                // Finishing removes this screen from the back stack, so pressing back on the code
                // screen skips it.
                finish();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // On failure the user stays here with the entered value and can try again.
                LogUtil.e(TAG, "getVerifyCode(): onError() e = " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
