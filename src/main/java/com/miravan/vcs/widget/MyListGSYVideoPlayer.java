package com.miravan.vcs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * The live/recorded video player. In live mode (setLiveType, then changeUiToLive) it shows an
 * extra button, getIvToMeeting(), for applying to join the meeting behind the live stream.
 */
public class MyListGSYVideoPlayer extends ListGSYVideoPlayer {
    private ImageView mIvToMeeting;
    private boolean mIsLive;

    public MyListGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public MyListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mIvToMeeting = new ImageView(context);
        mIvToMeeting.setImageResource(android.R.drawable.ic_menu_add);
        mIvToMeeting.setVisibility(GONE);
        addView(mIvToMeeting, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public ImageView getIvToMeeting() {
        return mIvToMeeting;
    }

    /** Marks the stream as live. */
    public void setLiveType() {
        mIsLive = true;
    }

    /** Shows the live controls (the join-meeting button) when the stream is live. */
    public void changeUiToLive() {
        mIvToMeeting.setVisibility(mIsLive ? VISIBLE : GONE);
    }
}
