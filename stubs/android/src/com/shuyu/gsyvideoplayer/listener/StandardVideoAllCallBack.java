// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the player
// events the stand-in player reports, each with the URL and (title, player). All default to
// nothing, so a receiver overrides only what it needs.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    default void onPrepared(String url, Object... objects) {
    }

    default void onAutoComplete(String url, Object... objects) {
    }

    default void onPlayError(String url, Object... objects) {
    }

    default void onEnterFullscreen(String url, Object... objects) {
    }

    default void onQuitFullscreen(String url, Object... objects) {
    }
}
