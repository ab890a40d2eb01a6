/*
 * Lets the user name a new enterprise, with an email sent as typed, and submit it through
 * EntApiService. The create button starts disabled, and a TextWatcher on the name field enables it
 * only while the name is non-empty. A click still re-checks the name before createEnterprise runs.
 * On success a dialog is built from a string resource formatted with the email. Confirming it
 * sends a logout request, runs AppUtils.doLogout, returns to the login screen and finishes this
 * activity.
 */
package com.miravan.vcs.modules.other;

import android.app.Dialog;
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
import com.miravan.vcs.data.bean.requestmodel.CreateEnterpriseRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.EntApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

public class CreateEnterpriseActivity extends BaseActivity {
    private final static String TAG = "CreateEnterpriseActivity";

    @BindView(R.id.et_ent_name) ClearEditText et_ent_name;
    @BindView(R.id.et_ent_email) ClearEditText et_ent_email;
    @BindView(R.id.btn_create_now) Button btn_create_now;

    /**
     * Rebuilt by initDialog on every successful creation before it is shown.
     */
    private Dialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_enterprise);

        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        initTitleBar("创建企业",0, true, 4);

        // Disabled until the name watcher sees text. Edits to the email field never change this
        // state.
        btn_create_now.setEnabled(false);

        // Calls popupIM on the name field 300 ms after initView, not immediately.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.popupIM(et_ent_name);
            }
        }, 300);

        et_ent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every edit, so clearing the name disables the button again.
                if (checkInputContent()){
                    btn_create_now.setEnabled(true);
                } else {
                    btn_create_now.setEnabled(false);
                }
            }
        });
    }

    private void initDialog(){
        // Inserts the email text read when the success arrives into the tip string, using the
        // default locale.
        String format = String.format(Locale.getDefault(), getResources().getString(R.string.create_enterprise_tip), et_ent_email.getText().toString());
        dialog1 = DialogUtil.createCustomDialog(mContext, "", format, "确认", null, new DialogUtil.DialogCallback() {
            @Override
            public void onPositiveClicked() {
                // The logout request runs asynchronously and is not awaited. Local logout and the
                // jump to login happen right away, and the request's result is only logged.
                logout();
                AppUtils.doLogout(CreateEnterpriseActivity.this);
                Utils.exitToLoginActivity(mContext);
                finish();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    @OnClick({R.id.btn_create_now})
    public void onClick(View view) {
        // Only the create button is routed here, through the binding's click listener.
        if (view.getId() == R.id.btn_create_now) {
            String ent_name = et_ent_name.getText().toString();
            String email = et_ent_email.getText().toString();
            // Guards the request independently of the button's enabled state.
            if (TextUtils.isEmpty(ent_name)){
                Utils.showToast("企业名称不能为空");
                return;
            }

            createEnterprise(ent_name, email);
        }
    }

    /**
     * The email is read but does not affect the result. Only a non-empty name makes this return
     * true.
     */
    private boolean checkInputContent(){
        String ent_name = et_ent_name.getText().toString();
        String email = et_ent_email.getText().toString();
        if (!TextUtils.isEmpty(ent_name)){
            return true;
        }

        return false;
    }

    private void createEnterprise(String entName, String email){
        CreateEnterpriseRequest request = new CreateEnterpriseRequest();
        request.setEntName(entName);
        request.setEmail(email);

        EntApiService.getInstance().createEnterprise(request).subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                LogUtil.i(TAG, "createEnterprise(): onNext() response = " + response);
                    // The dialog is created per success, so its message reflects the email at that
                    // moment.
                    initDialog();
                    dialog1.show();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "createEnterprise(): onError() e = " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the server for the current user. Only on code 200 does it apply
     * AppUtils.onSucceed_getUserInfo, then copy the returned enterprise id into the stored login
     * info and save it back. Errors are only logged.
     */
    private void getUserInfo() {
        UserApiService.getInstance().getUserInfo().subscribe(new MyObserver<UserInfoResponse>(this) {
            @Override
            public void onNext(@NonNull UserInfoResponse response) {
                LogUtil.i(TAG, "getUserInfo(): onNext() " + response);

                if (response.code == 200) {
                    AppUtils.onSucceed_getUserInfo(response);
                    UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
                    // Runs after onSucceed_getUserInfo, so the entId saved here is the value that
                    // ends up in storage.
                    userLoginInfo.setEntId(response.data.getEntId());
                    SharedPreferencesUtil.setUserLoginInfo(userLoginInfo);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "getUserInfo(): onError() e = " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fire-and-forget server logout. Success and failure are both only logged, and nothing is
     * shown to the user.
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
}
