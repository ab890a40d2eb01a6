package com.miravan.vcs.modules.base;

import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Base of a screen with a video player (live and recorded video): the player's full-screen button
 * calls clickForFullScreen, Back leaves full screen first, and the player is released with the
 * screen. The subclass hands over its player and receives the player's events.
 */
public abstract class BaseVideoActivity extends BaseActivity implements StandardVideoAllCallBack {
    protected OrientationUtils orientationUtils;

    /** Call once the player view is bound. Rotation follows the sensor only after onPrepared. */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickForFullScreen();
            }
        });
    }

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** The full-screen button was pressed. */
    public abstract void clickForFullScreen();

    /** Whether the screen may rotate with the device while a video plays. */
    public abstract boolean getDetailOrientationRotateAuto();

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(getDetailOrientationRotateAuto());
        }
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (getGSYVideoPlayer() != null) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }
}
