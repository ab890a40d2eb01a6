/*
 * Steps through GuideActivity's three pages by tapping each page's image and checks where the
 * guide leaves: with classType 1 the last tap leads to HomeActivity, and the skip button with no
 * extras leads to StartActivity.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.GuideActivity;
import com.miravan.vcs.modules.other.HomeActivity;

import org.junit.Test;

/** The guide pages step on with a tap and lead to Home (classType 1) or Start; skip leaves at once. */
public class GuideJobTest extends AppTestBase {

    /**
     * Finds the page by the drawable its image was created from, since the pager holds several
     * pages as children and their child order need not follow page order; every child is cast to
     * ImageView.
     */
    private static void tapPage(ViewPager pager, int drawable) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) {
                v.performClick();
                return;
            }
        }
        fail("page not shown: " + drawable);
    }

    @Test
    public void pagesLeadHomeAndSkipLeadsToStart() throws Exception {
        login("13900000005", "abc12345");
        ViewPager pager = launch(GuideActivity.class, new Intent().putExtra("classType", 1)).findViewById(R.id.vp_guide_ac);
        tapPage(pager, R.drawable.ic_guide_01);
        // Each tap moves on one page.
        assertEquals(1, pager.getCurrentItem());
        tapPage(pager, R.drawable.ic_guide_02);
        assertEquals(2, pager.getCurrentItem());
        tapPage(pager, R.drawable.ic_guide_03);
        next(HomeActivity.class);

        launch(GuideActivity.class, new Intent()).findViewById(R.id.iv_jump_ac).performClick();
        next(StartActivity.class);
    }
}
