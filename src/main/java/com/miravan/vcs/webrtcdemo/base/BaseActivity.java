package com.miravan.vcs.webrtcdemo.base;

/**
 * Base of the WebRTC demo screens: the app's own base screen, whose initTitleBar sets up the
 * layout's title bar.
 */
public class BaseActivity extends com.miravan.vcs.modules.base.BaseActivity {
}
