/*
 * Each onDraw works out the fill from the elapsed drawing time and schedules another frame about
 * 30 ms later. The animation is this self-repeating redraw, with no separate animator.
 */
package com.miravan.vcs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading bar: a band that fills from left to right and starts over, animating
 * while the view is shown.
 */
public class CustomClipLoading extends View {
    private static final long PERIOD = 1200;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStart;

    public CustomClipLoading(Context context) {
        this(context, null);
    }

    public CustomClipLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClipLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF2D8CF0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means not started, so the first draw fixes the start time.
        if (mStart == 0) mStart = getDrawingTime();
        // Example: 1500 ms after start, (1500 % 1200) / 1200 gives 0.25, so a quarter of the width
        // is filled.
        float level = ((getDrawingTime() - mStart) % PERIOD) / (float) PERIOD;
        canvas.drawRect(0, 0, getWidth() * level, getHeight(), mPaint);
        // The loop stops once the view is not VISIBLE, and the next draw picks it up again.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(30);
        }
    }
}
