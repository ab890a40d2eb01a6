/*
 * Callback for double-tap, confirmed single-tap and fling gestures, each returning a boolean.
 */
package com.miravan.vcs.rallavex;

import android.view.MotionEvent;

public interface OnMotionEventListener {
    boolean onDoubleTap(MotionEvent e);

    boolean onSingleTapConfirmed(MotionEvent e);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
