// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the
// sensor-driven rotation helper. There is no orientation sensor here, so it only keeps its
// enabled flag.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        enable = false;
    }
}
