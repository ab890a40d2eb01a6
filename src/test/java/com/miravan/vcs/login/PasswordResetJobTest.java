/*
 * Walks the forgotten-password flow through ForgetPasswordActivity, InputVerifyCodeActivity and
 * ResetPasswordActivity, typing the SMS code the server recorded for the mobile, and ends logged
 * in on HomeActivity. type() sets text on any TextView found by id.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.ForgetPasswordActivity;
import com.miravan.vcs.modules.login.InputVerifyCodeActivity;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.login.ResetPasswordActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Forgotten password from the login screen: SMS code, new password, then logged in with it. */
public class PasswordResetJobTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndLogsIn() throws Exception {
        String mobile = "13900000006";
        launch(LoginActivity.class, new Intent()).findViewById(R.id.tv_forget_psw).performClick();
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // Idles a second before typing, as on the reset screen, so the screen's delayed start-up
        // work has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(forget, R.id.et_content, mobile);
        forget.findViewById(R.id.btn_next).performClick();
        InputVerifyCodeActivity code = next(InputVerifyCodeActivity.class);
        // The code typed is the one the server made for this mobile when the previous step asked
        // for it.
        type(code, R.id.et_verify_code, server.lastCode(mobile));
        code.findViewById(R.id.btn_next).performClick();
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The seed password again, so that other tests still log in with it.
        type(reset, R.id.et_psw_1, "abc12345");
        type(reset, R.id.et_psw_2, "abc12345");
        reset.findViewById(R.id.btn_ok).performClick();
        next(HomeActivity.class);
        // User 1006 owns this mobile, and the reset event records that id; the stored last
        // username is the mobile used.
        assertEquals(1006, server.events("resetPassword").get(0).get("userId").getAsInt());
        assertEquals(mobile, SharedPreferencesUtil.getLastLoginUsername());
    }
}
