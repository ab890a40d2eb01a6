/*
 * Draws the LETTERS entries in equal-height slots down the view: the selected entry in blue, the
 * others in gray. Touch position is turned into a slot index by its share of the height. The
 * callback fires only when that index changes during a press, and the highlight clears on release
 * or cancel. mSelected is the state onTouchEvent writes and onDraw reads.
 */
package com.miravan.vcs.modules.fragment_home.service.mailListNeed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of the contact lists: ★ (favourites), 会 (meeting rooms), A-Z and #.
 * Touching or sliding over it reports the letter under the finger, once per change.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"★", "会", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack mCallBack;
    /**
     * -1 means no slot is highlighted. It returns to -1 when the finger lifts, so pressing the
     * same letter again reports it once more.
     */
    private int mSelected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 580 px and 29 entries, each slot is 20 px high.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelected ? Color.BLUE : Color.GRAY);
            // The baseline sits three quarters of the way down the slot: slot 2 of 20 px draws at
            // 40 + 15 = 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y = 55 on a 580 px view gives 55 / 580 * 29 = 2.75, truncated to 2 ("A"). Sliding past
        // the bottom gives 29 or more, which the range check below drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < LETTERS.length && index != mSelected) {
                    mSelected = index;
                    if (mCallBack != null) {
                        mCallBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN keeps the later MOVE and UP events of the gesture
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
