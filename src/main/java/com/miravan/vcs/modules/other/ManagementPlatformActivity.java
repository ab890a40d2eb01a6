/*
 * Shows a management platform screen: a titled page with one line of text built from a string
 * resource and the stored user's UC address. It requires saved login info, because onCreate reads
 * it directly.
 */
package com.miravan.vcs.modules.other;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import java.util.Locale;

public class ManagementPlatformActivity extends BaseActivity{

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_platform);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Sets the screen title; the other arguments are passed through as given.
        initTitleBar("管理平台", 0, true, 4);
        // The format string from resources is filled with the stored UC address. Login info must
        // already be saved, or getUserLoginInfo() returns nothing to call getUcAddress on.
        String tip = String.format(Locale.getDefault(),getResources().getString(R.string.login_yqy_to_manage),SharedPreferencesUtil.getUserLoginInfo().getUcAddress());
        tv_tip.setText(tip);
    }

}
