// Stand-in for AgentWeb (com.just.library), which no registry serves: the page-title callback.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
