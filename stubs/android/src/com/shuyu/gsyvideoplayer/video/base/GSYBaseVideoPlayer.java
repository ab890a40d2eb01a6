/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a FrameLayout
 * player view with a thumb area, a top bar (back button, title), a full-screen button and, in
 * full screen, a lock button. setUp keeps the URL and title (getUrl(), getTitleTextView());
 * startPlayLogic hands the URL to android.media.MediaPlayer (audio only, no surface) and reports
 * prepared / complete / error to the StandardVideoAllCallBack. startWindowFullscreen adds a new
 * instance of the same class (built with its (Context) constructor) over the activity's content,
 * with this player's URL, title, callback, lock settings and playback; its back button,
 * quitFullscreen() or GSYVideoManager.backFromWindowFull remove it again.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static final String TAG = "GSYVideoPlayer";

    protected String mUrl;
    protected String mTitle;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected MediaPlayer mMediaPlayer;
    protected FrameLayout mThumbImageViewLayout;
    protected LinearLayout mTopContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mLockCurScreen;
    private GSYBaseVideoPlayer mFullWindowPlayer;
    private GSYBaseVideoPlayer mOriginPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        build(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTopContainer.addView(mBackButton);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    /**
     * cacheWithPlay is ignored in this stub, whereas the library, when it is true, caches the
     * stream to local storage while playing it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Plays the URL set up last; without one nothing happens. */
    public void startPlayLogic() {
        if (mUrl == null) return;
        release();
        final Object[] info = {mTitle, this};
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            mThumbImageViewLayout.setVisibility(GONE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, info);
        });
        player.setOnCompletionListener(mp -> {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, info);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra + " for " + mUrl);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, info);
            return true;
        });
        try {
            player.setDataSource(mUrl);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + mUrl + ": " + e);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, info);
        }
    }

    /** Stops and frees the media player. */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stored in this stub, which reads the flag nowhere, while the library uses it to switch
     * the swipe gestures for seeking, volume and brightness on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Only stored in this stub, which adds the full-screen player with no transition, while the
     * library animates the switch to and from full screen when this is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Only stored in this stub, which starts playback on any network, while the library first asks
     * in a dialog before playing over a mobile connection when this is true.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) mFullWindowPlayer;
    }

    /** The full-screen player while one is shown, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return (GSYVideoPlayer) (mFullWindowPlayer != null ? mFullWindowPlayer : this);
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullWindowPlayer != null) return mFullWindowPlayer;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mOriginPlayer = this;
        full.setUp(mUrl, false, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mNeedLockFull = mNeedLockFull;
        full.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        full.mMediaPlayer = mMediaPlayer;
        if (mMediaPlayer != null) full.mThumbImageViewLayout.setVisibility(GONE);
        mMediaPlayer = null;
        full.mBackButton.setOnClickListener(v -> quitFullscreen());
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullWindowPlayer = full;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Removes the full-screen player (called on either player) and takes its playback back. */
    public void quitFullscreen() {
        GSYBaseVideoPlayer origin = mOriginPlayer != null ? mOriginPlayer : this;
        GSYBaseVideoPlayer full = origin.mFullWindowPlayer;
        if (full == null) return;
        origin.mFullWindowPlayer = null;
        origin.release();
        origin.mMediaPlayer = full.mMediaPlayer;
        full.mMediaPlayer = null;
        if (full.getParent() != null) ((ViewGroup) full.getParent()).removeView(full);
        if (origin.mVideoAllCallBack != null) origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
    }
}
