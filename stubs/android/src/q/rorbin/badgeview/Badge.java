// Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: the badge
// members the app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** 0 hides the badge, a negative number shows a plain dot, a positive one shows the number. */
    Badge setBadgeNumber(int badgeNum);

    Badge bindTarget(View targetView);

    void hide(boolean animate);
}
