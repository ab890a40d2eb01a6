/*
 * Stand-in for AgentWeb (com.just.library), which no registry serves: the builder chain the app
 * calls, over a plain android.webkit.WebView added to the given parent. go(url) loads the URL with
 * the additional HTTP headers; page titles go to the ReceivedTitleCallback. The progress-bar
 * options are accepted and draw nothing.
 */
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView webView;
    private final Map<String, String> headers;

    private AgentWeb(WebView webView, Map<String, String> headers) {
        this.webView = webView;
        this.headers = headers;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url, headers);
        return this;
    }

    public AgentWebSettings getWebSettings() {
        return new AgentWebSettings(webView.getSettings());
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Hands the activity's pause, resume and destroy on to the WebView. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public static class AgentWebSettings {
        private final WebSettings settings;

        AgentWebSettings(WebSettings settings) {
            this.settings = settings;
        }

        public WebSettings getWebSettings() {
            return settings;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private final Map<String, String> headers = new HashMap<>();
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public AgentBuilder additionalHttpHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) titleCallback.onReceivedTitle(view, title);
                }
            });
            parent.addView(webView, params);
            return new AgentWeb(webView, headers);
        }
    }
}
