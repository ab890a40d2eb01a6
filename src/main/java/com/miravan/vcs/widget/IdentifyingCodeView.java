/*
 * Two layers share the frame: a row of six equal boxes underneath, and a full-size EditText on top
 * with transparent text. Typing goes to the EditText while the boxes mirror its content. After
 * each edit the watcher copies character i into box i, then compares the new length with the
 * length before the edit to tell additions from deletions. The EditText's text is the only state,
 * and getTextContent reads it.
 */
package com.miravan.vcs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-box verification code entry. A hidden EditText takes the digits; each box shows one.
 * The listener hears every added digit (inputComplete) and every deletion (deleteContent).
 */
public class IdentifyingCodeView extends FrameLayout {
    /**
     * COUNT is both the number of boxes and the EditText's length cap, so box indices never exceed
     * 5.
     */
    private static final int COUNT = 6;
    private final TextView[] mBoxes = new TextView[COUNT];
    private final EditText mEdit;
    private InputCompleteListener mListener;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp in pixels, used as the margin on both sides of each box; neighbouring boxes are two
        // gaps apart.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.LTGRAY);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEdit = new EditText(context);
        mEdit.setBackground(null);
        mEdit.setCursorVisible(false);
        // Transparent text and no cursor leave the boxes as the only visible digits, while the
        // EditText still takes the input.
        mEdit.setTextColor(Color.TRANSPARENT);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Longer input, such as a paste, is cut to six characters.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        mEdit.addTextChangedListener(new TextWatcher() {
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the edit, compared in afterTextChanged.
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // Example: text "123" fills the boxes with "1", "2", "3" and leaves the last
                    // three empty.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are updated even when no listener is set.
                if (mListener == null) return;
                // inputComplete fires on any growth, not only at six digits; pasting "1234" into
                // an empty field fires it once. A replacement of the same length fires neither
                // callback.
                if (s.length() > mBefore) {
                    mListener.inputComplete();
                } else if (s.length() < mBefore) {
                    mListener.deleteContent();
                }
            }
        });
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit.requestFocus();
            }
        });
    }

    /** The digits entered so far. */
    public String getTextContent() {
        // May hold fewer than six digits; callers must check the length themselves.
        return mEdit.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
