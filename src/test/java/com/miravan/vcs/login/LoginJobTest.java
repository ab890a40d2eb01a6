/*
 * Drives LoginActivity from StartActivity with mobile or email and password, with a wrong
 * password, and with WeChat sign-in, checking what SharedPreferencesUtil stores afterwards.
 * openLogin, submitLogin and wechatIdentity are also used by AccountBindJobTest; wechatIdentity
 * writes the identity that the WeChat sign-in returns into shared preferences, and must run before
 * the WeChat button is clicked.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with mobile or email and password from the start screen; WeChat login. */
public class LoginJobTest extends AppTestBase {

    /** The login screen, opened from the start screen. */
    static LoginActivity openLogin() throws Exception {
        // Clears earlier starts so that next() returns the login screen this click opens.
        shadowOf(app()).clearNextStartedActivities();
        launch(StartActivity.class, new Intent()).findViewById(R.id.btn_login).performClick();
        return next(LoginActivity.class);
    }

    /** Fills in and submits the login form. */
    static LoginActivity submitLogin(String name, String password) throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.activity_login_etPhone)).setText(name);
        ((EditText) login.findViewById(R.id.activity_login_etPwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Returns without waiting; callers wait for the next screen or for a toast.
        return login;
    }

    @Test
    public void mobileOrEmailAndPasswordLeadHome() throws Exception {
        // Both names belong to the same user; the stored last username must be whichever name was
        // typed.
        for (String name : new String[]{"13800000002", "lina@miravan.test"}) {
            submitLogin(name, "abc12345");
            next(HomeActivity.class);
            assertEquals(101, SharedPreferencesUtil.getLoginType());
            assertEquals("李娜", SharedPreferencesUtil.getUserInfo().getName());
            assertEquals(name, SharedPreferencesUtil.getLastLoginUsername());
            assertNotNull(SharedPreferencesUtil.getUserLoginInfo().getAccessToken());
        }
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStays() throws Exception {
        LoginActivity login = submitLogin("13800000002", "wrong123");
        waitUntil("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login stores no login type, so it reads 0.
        assertEquals(0, SharedPreferencesUtil.getLoginType());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled()); // the user can try again
    }

    /** The identity the WeChat sign-in stand-in answers with. */
    static void wechatIdentity(String openId, String nickname) {
        // commit() writes at once, so the identity is in place before the click; the tokens are
        // built from the openid.
        app().getSharedPreferences(UMShareAPI.STANDIN_PREFS, 0).edit().putString("openid", openId)
                .putString("name", nickname).putString("accessToken", "at-" + openId).putString("refreshToken", "rt-" + openId).commit();
    }

    @Test
    public void boundWechatLoginLeadsHome() throws Exception {
        wechatIdentity("wx-openid-liuyang", "洋洋");
        openLogin().findViewById(R.id.iv_wechat).performClick();
        next(HomeActivity.class);
        assertEquals(103, SharedPreferencesUtil.getLoginType());
        assertEquals("刘洋", SharedPreferencesUtil.getUserInfo().getName());
        // The stored last username is the bound user's mobile, not the WeChat nickname.
        assertEquals("13900000006", SharedPreferencesUtil.getLastLoginUsername());
        assertEquals("wx-openid-liuyang", SharedPreferencesUtil.getWechatUserInfo().getOpenId());
    }
}
