// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: called when
// the full-screen lock button is tapped, with the new lock state.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
