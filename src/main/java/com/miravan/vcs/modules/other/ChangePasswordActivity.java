/*
 * Collects the old password and a new one typed twice, checks them locally, and sends a
 * change-password request through UserApiService. A click on the button runs changePassword, which
 * validates in order, hides the soft keyboard, builds the request and subscribes. The
 * subscription's Disposable is kept in a field so onDestroy can cancel a request still in flight.
 * A response shows a toast and a dialog whose button finishes the activity, while an error goes to
 * Utils.showError.
 */
package com.miravan.vcs.modules.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.ChangePasswordRequest;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ChangePasswordActivity extends BaseActivity {
    private static final String TAG = "aaa-ChangePassword:";

    @BindView(R.id.et_old_password) ClearEditText etOldPassword;
    @BindView(R.id.et_new_password) ClearEditText etNewPassword;
    @BindView(R.id.et_new_password_ensure) ClearEditText etNewPasswordEnsure;
    @BindView(R.id.btn_change_password) Button btnChangePassword;
    /**
     * Set in onSubscribe. It stays null until the first request is sent, which is why onDestroy
     * checks it.
     */
    private Disposable changePasswordDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because the bound ids are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);

        initTitleBar("修改密码", 0, true, 4);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked button so its window token can be used to hide the keyboard.
                changePassword(v);
            }
        });
    }

    private void changePassword(View v) {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String repeatPassword = etNewPasswordEnsure.getText().toString();

        // Checks run in order and the first failure shows its toast and returns, so no request is
        // sent.
        if(oldPassword.isEmpty()){
            Utils.showToast("原密码不能为空");
            return;
        }

        // The length check alone already covers empty input: "12345" (5 characters) is rejected
        // and "123456" passes.
        if (newPassword.isEmpty() || newPassword.length() < 6){
            Utils.showToast("新密码位数不符");
            return;
        }

        // Applying the same rule to the confirmation means the mismatch message only appears when
        // both entries are long enough.
        if(repeatPassword.isEmpty() || repeatPassword.length() < 6){
            Utils.showToast("新密码位数不符");
            return;
        }

        // Exact, case-sensitive comparison with no trimming, so a trailing space counts as a
        // mismatch.
        if(!newPassword.equals(repeatPassword)){
            Utils.showToast("两次输入新密码不符");
            return;
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so hiding the keyboard is skipped in that case.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //构造请求
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        request.setRepeatPassword(repeatPassword);
        // Moves focus onto the title bar, away from the password fields.
        titleBar.requestFocus();
        //发送修改密码请求
        UserApiService.getInstance().changePassword(request).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                changePasswordDisposable = d;
            }

            @Override
            public void onNext(@NonNull BaseResponse response) {
                    // Any emitted response is treated as success; the response's contents are only
                    // logged.
                    LogUtil.i(TAG, "logout(): onNext() response = " + response);
                    Utils.showToast("修改成功");
                    showDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "logout(): onError() e = " + e);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the pending call so its callbacks do not run against a destroyed
        // activity.
        if (changePasswordDisposable != null) {
            changePasswordDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("密码修改成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Finishing here is the only route back from the success dialog.
                finish();
                dialogInterface.dismiss();
            }
        });
        AlertDialog resultDialog = builder.create();
        resultDialog.show();
    }
}
