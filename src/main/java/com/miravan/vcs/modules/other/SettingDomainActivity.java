/*
 * Lets the user point the app at a different server base URL. initView shows the stored URL and
 * adds a title action that fills in a default. The confirm button then checks for empty input,
 * checks the format with checkUrl, and finally probes the address through checkService. The new
 * URL is stored and pushed to AppUtils and RtcUserInfo only when that probe delivers a response,
 * so a rejected or unreachable address changes nothing.
 */
package com.miravan.vcs.modules.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;

public class SettingDomainActivity extends BaseActivity {
    private static final String TAG = SettingDomainActivity.class.getSimpleName();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_set_domain_ac)
    EditText etSetDomainAc;
    @BindView(R.id.bt_ensure_set_domain)
    Button btEnsureSetDomain;
    private TitleBar.TextAction textAction;
    /**
     * Overwritten with the field's text on each confirm tap.
     */
    private String newDomain;
    private String baseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_domain);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleBar.setTitle("");
        titleBar.setTitleColor(ContextCompat.getColor(mContext,R.color.white));
        titleBar.setLeftTextColor(ContextCompat.getColor(mContext,R.color.white));
        titleBar.setImmersive(true);
        titleBar.setLeftImageResource(R.drawable.arrow_left);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setActionTextColor(ContextCompat.getColor(mContext,R.color.white));
        textAction = new TitleBar.TextAction("恢复默认值") {
            @Override
            public void performAction(View view) {
                // Only fills the field; nothing is saved until confirm succeeds.
                etSetDomainAc.setText("https://meeting.example");
                etSetDomainAc.setSelection(etSetDomainAc.getText().length());
            }
        };
        titleBar.addAction(textAction);

        baseUrl = SharedPreferencesUtil.getBaseUrl();
        etSetDomainAc.setText(baseUrl);
        // Puts the cursor after the last character for editing.
        etSetDomainAc.setSelection(etSetDomainAc.getText().length());
    }

    @OnClick({ R.id.bt_ensure_set_domain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ensure_set_domain:
                newDomain = etSetDomainAc.getText().toString();
                if (TextUtils.isEmpty(newDomain)) {
                    Utils.showToast("输入不能为空");
                } else if (checkUrl(newDomain)) {
                   try {
                       checkService(newDomain);
                   } catch (IllegalArgumentException e) {
                       Utils.showToast("服务器地址有误，请重新输入");
                   }

                }
                break;
        }
    }

    /**
     * Accepts only an http or https address with no path. The slash search starts at index 8, past
     * the double slash of either scheme, and a slash before the last character means a path. For a
     * 10-character input with a slash at index 8, pos 8 is below 9 and the input fails; a slash
     * only at the last index passes.
     */
    private boolean checkUrl(String newDomain) {
        if (!newDomain.startsWith("http://") && !newDomain.startsWith("https://")) {
            Utils.showToast("非法的服务器地址");
            return false;
        }
        int pos = newDomain.indexOf("/", 8);
        if (pos > 0 && pos < newDomain.length() - 1) {
            Utils.showToast("不支持的服务器地址");
            return false;
        }
        return true;
    }

    private void checkService(final String newDomain) {
        // Only onNext commits the change. It saves to preferences, refreshes AppUtils, and then
        // RtcUserInfo reads the URL back from preferences, so that call must come after
        // setBaseUrl.
        UserApiService.getInstance().checkService(newDomain).subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                LogUtil.i(TAG, "checkService(): onNext() " + baseResponse);
                Utils.showToast("设置成功");
                SharedPreferencesUtil.setBaseUrl(newDomain);
                AppUtils.refreshBaseUrl(newDomain);
                RtcUserInfo.setRtcUserBaseUrl(SharedPreferencesUtil.getBaseUrl());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failure only logs and shows a toast; the stored URL is left unchanged.
                LogUtil.e(TAG, "checkService(): onError() e = " + e);
                Utils.showToast("服务器地址有误，请重新输入");
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
