// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: leaving the
// full-screen player from an activity's back handling.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /** Closes the full-screen player shown in this activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) return false;
        View full = ((Activity) context).findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).quitFullscreen();
        return true;
    }
}
