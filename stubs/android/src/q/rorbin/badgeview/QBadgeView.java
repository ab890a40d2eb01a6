/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: a small red
 * TextView in the top-right corner of its target. bindTarget puts the target and the badge in a
 * FrameLayout that takes the target's place (and layout params) in its parent, as the library
 * does; the target fills the container.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    public QBadgeView(Context context) {
        super(context);
        int pad = dp(3);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(8));
        setMinHeight(dp(8));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            if (parent instanceof RelativeLayout) container.setId(targetView.getId());
            parent.addView(container, index, params);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        setText(badgeNum > 0 ? (badgeNum > 99 ? "99+" : String.valueOf(badgeNum)) : "");
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }
}
