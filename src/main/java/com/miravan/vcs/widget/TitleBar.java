/*
 * Lays out a fixed-height bar as a FrameLayout with four children: the title stretched over the
 * whole bar, a left group and a right group of actions overlaid at the edges, and a one-pixel
 * divider along the bottom. onMeasure ignores the parent's height and forces the bar height, plus
 * the status bar height once setImmersive(true) has run; setImmersive sets the matching top
 * padding so the children sit under that strip. Setters show a left view only when it gets a
 * non-empty text or a non-zero resource. addAction turns each Action into an image or a text view
 * and forwards its clicks to the action.
 */
package com.miravan.vcs.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravan.vcs.R;

/**
 * Screen title bar built in code: on the left a close/back image, a second back image and a text;
 * the title centred; actions (text or image) on the right; a thin divider at the bottom. With
 * setImmersive(true) the bar grows by the status bar height and its content sits below it.
 */
public class TitleBar extends FrameLayout {
    private final LinearLayout mLeftLayout;
    private final ImageView mLeftImage;
    private final ImageView mLeftNewImage;
    private final TextView mLeftText;
    private final TextView mTitle;
    private final LinearLayout mRightLayout;
    private final View mDivider;
    /**
     * Text colour for text actions, white until setActionTextColor changes it.
     */
    private int mActionTextColor = Color.WHITE;
    /**
     * Bar height in pixels, without the status bar.
     */
    private int mBarHeight;
    /**
     * Zero until setImmersive(true) finds the status bar dimension.
     */
    private int mStatusBarHeight;
    private boolean mImmersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The initial height comes from the app's dimension resource; setHeight can replace it
        // later.
        mBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // For example, at density 2, dp(10) gives 10 * 2 + 0.5 = 20.5, which truncates to 20
        // pixels.
        int pad = dp(10);

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLeftLayout.setPadding(pad, 0, pad, 0);
        mLeftImage = new ImageView(context);
        // The left views start hidden and show only through their setters.
        mLeftImage.setVisibility(GONE);
        mLeftNewImage = new ImageView(context);
        mLeftNewImage.setPadding(pad, 0, 0, 0);
        mLeftNewImage.setVisibility(GONE);
        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setVisibility(GONE);
        mLeftLayout.addView(mLeftImage);
        mLeftLayout.addView(mLeftNewImage);
        mLeftLayout.addView(mLeftText);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        // The 80dp padding on each side keeps the centred title out from under the left and right
        // groups; longer titles end in an ellipsis.
        mTitle.setPadding(dp(80), 0, dp(80), 0);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightLayout.setPadding(pad, 0, pad, 0);

        mDivider = new View(context);
        // Black with alpha 0x1F of 0xFF.
        mDivider.setBackgroundColor(0x1F000000);
        mDivider.setVisibility(GONE);

        // The title is added first, so the side groups are drawn above it and get touches before
        // it. Because the title spans the full width, it stays centred however wide the sides are.
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mLeftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged. For example, a 144px bar with a 72px status bar
        // measures exactly 216px when immersive.
        int top = mImmersive ? mStatusBarHeight : 0;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mBarHeight + top, MeasureSpec.EXACTLY));
    }

    /** Lets the bar extend under a translucent status bar. */
    public void setImmersive(boolean immersive) {
        mImmersive = immersive;
        // The status bar height is looked up only once. If the platform has no such dimension,
        // getIdentifier returns 0, the height stays 0, and the lookup repeats on the next call.
        if (immersive && mStatusBarHeight == 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            mStatusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // The top padding is what pushes the children below the status bar strip that onMeasure
        // adds.
        setPadding(getPaddingLeft(), immersive ? mStatusBarHeight : 0, getPaddingRight(), getPaddingBottom());
    }

    /** Height of the bar itself, in pixels, not counting the status bar. */
    public void setHeight(int height) {
        mBarHeight = height;
        // A new layout makes onMeasure apply the new height.
        requestLayout();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
        // Null or empty text hides the left text.
        mLeftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    /** The first left image; 0 hides it. */
    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
        // A resource of 0 clears the image as well as hiding it.
        mLeftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** The second left image (a back arrow beside a close image); 0 hides it. */
    public void setLeftNewImageResource(int resId) {
        mLeftNewImage.setImageResource(resId);
        mLeftNewImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** Clicks on the left image and the left text. */
    public void setLeftClickListener(OnClickListener l) {
        // The second left image is not covered here; it has its own listener setter.
        mLeftImage.setOnClickListener(l);
        mLeftText.setOnClickListener(l);
    }

    public void setLeftNewImageClickListener(OnClickListener l) {
        mLeftNewImage.setOnClickListener(l);
    }

    public void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }

    /** Applies to text actions added from now on and to those already shown. */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        // Only text children are recoloured; image actions keep their look.
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View v = mRightLayout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
    }

    public View addAction(final Action action) {
        View view;
        // A non-zero drawable wins, so an action that gives both shows only the image.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(mActionTextColor);
            view = text;
        }
        view.setPadding(dp(8), 0, dp(8), 0);
        // The tag lets a caller get back from the view to its Action.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the action and passes the clicked view to it.
                action.performAction(v);
            }
        });
        // Each action fills the bar's height, so the whole height is clickable, and new actions go
        // to the right of earlier ones.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The view is returned so that the caller can hide or restyle that one action.
        return view;
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 10dp at density 1.75 gives 17.5 + 0.5 = 18.0,
        // so 18 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A right-hand action: a text or an image, and what a click on it does. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private String mText;

        public TextAction(String text) {
            mText = text;
        }

        /** Takes effect when the action is next added. */
        public void setText(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
