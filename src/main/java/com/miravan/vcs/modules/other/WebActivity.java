/*
 * Screen that loads the webUrl intent extra in an AgentWeb view placed inside llWebViewAc, with
 * webName as the title. Every request carries Accept and terminalType headers and an Authorization
 * bearer header. The bearer value is the saved access token only when the URL's host, scheme and
 * port match the saved base URL. The AgentWeb lifecycle follows onPause, onResume and onDestroy.
 */
package com.miravan.vcs.modules.other;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;

public class WebActivity extends BaseActivity {

    @BindView(R.id.ll_web_view_ac)
    LinearLayout llWebViewAc;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        // Either extra may be null; a null webUrl makes isServerUrl return false.
        String webName = getIntent().getStringExtra("webName");
        String webUrl = getIntent().getStringExtra("webUrl");
        LogUtil.i("aaa","WebActivity url = " + webUrl);
        initTitleBar(webName, 0, true, 4);

        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        // When the URL is not the server's, the token term is null and string concatenation yields
        // the header text Bearer null.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWebViewAc, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout
                // ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .additionalHttpHeader("Authorization", "Bearer " + (isServerUrl(webUrl) ? getToken(userLoginInfo) : null))
                .additionalHttpHeader("Accept", "application/json")
                .additionalHttpHeader("terminalType", "mobile")
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Stops the WebView from offering to store passwords typed into pages.
        mAgentWeb.getWebSettings().getWebSettings().setSavePassword(false);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause handling runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * No saved login info gives a null token.
     */
    private String getToken(UserLoginInfo userLoginInfo){
        if(userLoginInfo == null){
            return null;
        }
        return userLoginInfo.getAccessToken();
    }

    private boolean isServerUrl(String url) {
        String baseUrl = SharedPreferencesUtil.getBaseUrl();
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

    /**
     * Received page titles are ignored, so the title bar keeps webName.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };
}
