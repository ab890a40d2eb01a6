/*
 * Shows the app version name and opens one of two server pages in WebActivity. One onClick serves
 * both labels and picks the page by the clicked view's id, adding a query with the platform and
 * version.
 */
package com.miravan.vcs.modules.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

/**
 * 关于: the app version, and the terms of service and privacy policy pages of the configured
 * server, opened in WebActivity.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于", 0, true, 4);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + Utils.getApkVersionName(mContext));
        findViewById(R.id.tv_service_terms).setOnClickListener(this);
        findViewById(R.id.tv_privacy_terms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than tv_service_terms gets the privacy page, so only the two views
        // registered in onCreate should use this listener.
        boolean terms = v.getId() == R.id.tv_service_terms;
        String query = "?dev=android&version=" + Utils.getApkVersionName(mContext);
        Intent intent = new Intent(mContext, WebActivity.class);
        // A base URL B and version V give "B/#/terms-service?dev=android&version=V". The query
        // goes after the hash path.
        intent.putExtra("webUrl", SharedPreferencesUtil.getBaseUrl()
                + (terms ? "/#/terms-service" : "/#/privacy-policy") + query);
        intent.putExtra("webName", terms ? "服务条款" : "隐私政策");
        startActivity(intent);
    }
}
