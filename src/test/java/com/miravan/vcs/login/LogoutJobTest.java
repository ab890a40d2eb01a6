/*
 * Logs in as a personal user, opens user info from the My tab, confirms the logout dialog and
 * expects StartActivity. It then checks that the server logged a logout for user 1005, that the
 * app no longer counts as logged in and that the stored login is gone.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.user.UserInfoActivity;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.junit.Test;

/** Log out from the My tab's user info: P/user/logout, the stored login cleared, back to Start. */
public class LogoutJobTest extends AppTestBase {

    @Test
    public void logoutFromMyTabClearsLoginAndShowsStart() throws Exception {
        login("13900000005", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.llPersonal).performClick();
        // The My tab's content appears only after the click, so its user-info row is polled for.
        waitUntil("the My tab", () -> home.findViewById(R.id.rl_user_info_fg) != null);
        home.findViewById(R.id.rl_user_info_fg).performClick();
        next(UserInfoActivity.class).findViewById(R.id.bt_logout).performClick();
        waitUntil("the confirmation", () -> shownDialog() != null
                && visibleText(shownDialog().getWindow().getDecorView()).contains("确定退出登录"));
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(StartActivity.class);
        // The first logout event recorded carries the logged-out user's id.
        assertEquals(1005, server.events("logout").get(0).get("userId").getAsInt());
        assertFalse(AppUtils.isLogined());
        assertNull(SharedPreferencesUtil.getUserLoginInfo());
    }
}
