/*
 * Refresh container that stops claiming a touch gesture once the gesture turns out to be mainly
 * horizontal, so a horizontally scrolling child can keep it. Each gesture records its start point
 * on down. Move events compare the distance travelled on both axes against the touch slop. The
 * horizontal verdict lasts until the next down, up or cancel resets it. All other cases go to the
 * parent's interception logic.
 */
package com.miravan.vcs.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum travel, in pixels scaled for the device, before a move counts as a drag.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;
    /**
     * True once the current gesture has been judged horizontal.
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, the rest of it is never intercepted, even
                // if it later turns vertical.
                if (mIsVpDragger) {
                    return false;
                }

                // With a slop of 16 px, a move of 30 px across and 10 px down marks the gesture
                // horizontal. A move of 10 across and 30 down falls through to the parent, which
                // may start a refresh.
                final float endY = event.getY();
                final float endX = event.getX();
                final float distanceX = Math.abs(endX - startX);
                final float distanceY = Math.abs(endY - startY);
                // Mostly horizontal drag: leave it to the child instead of refreshing
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
