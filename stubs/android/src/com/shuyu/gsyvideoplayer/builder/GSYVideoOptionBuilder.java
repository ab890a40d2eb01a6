// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the option
// builder the app creates; the stand-in player draws no progress dialog.
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;

public class GSYVideoOptionBuilder {
    protected Drawable mDialogProgressBarDrawable;

    public GSYVideoOptionBuilder setDialogProgressBar(Drawable drawable) {
        mDialogProgressBarDrawable = drawable;
        return this;
    }
}
