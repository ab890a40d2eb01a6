// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the player
// with a playlist; setUp picks the entry at the given position.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {
    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An empty list leaves the player without a URL, so starting plays nothing. */
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        mUriList = url;
        mPlayPosition = position;
        if (position < 0 || position >= url.size()) return false;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }
}
