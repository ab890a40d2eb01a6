/*
 * Confirmation dialog screen: cancel closes it, while ensure calls Utils.exitToLoginActivity. Its
 * title comes from the dialogTitle intent extra when present, otherwise the layout text stays.
 * Back key presses are consumed, so the two buttons are the only way out. logoutWork sends a
 * logout request and ignores every callback.
 */
package com.miravan.vcs.modules.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class TransparentActivity extends BaseActivity {


    @BindView(R.id.tv_title_dialog_ac)
    TextView tvTitleDialogAc;
    @BindView(R.id.tv_cancel_dialog_ac)
    TextView tvCancelDialogAc;
    @BindView(R.id.tv_ensure_dialog_ac)
    TextView tvEnsureDialogAc;

    @BindView(R.id.ll_dialog_ac)
    LinearLayout llDialogAc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // Binding must follow setContentView so the annotated views exist in the window.
        ButterKnife.bind(this);
        String stringExtra = getIntent().getStringExtra("dialogTitle");
        // A missing extra keeps the title text defined in the layout.
        if (stringExtra != null) {
            tvTitleDialogAc.setText(stringExtra);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK swallows it; every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_cancel_dialog_ac, R.id.tv_ensure_dialog_ac})
    public void OnClickView(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel_dialog_ac:

                finish();

                break;
            case R.id.tv_ensure_dialog_ac:

                // Ensure does not call finish here; leaving the screen is left to
                // exitToLoginActivity.
                Utils.exitToLoginActivity(mContext);
                break;
        }
    }

    private void logoutWork() {

        // Reply and errors are discarded, and the Disposable is not kept, so the request is not
        // cancelled when the activity ends.
        UserApiService.getInstance().logout().subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
