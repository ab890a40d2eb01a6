/*
 * Exercises AccountBindActivity from three entries: an unbound WeChat login, an enterprise first
 * login with its initial password, and the My tab's WeChat bind and unbind. The two mobile-binding
 * tests share bindMobileWithPassword, which walks the code and password steps and leaves the
 * caller to wait for HomeActivity; each test then checks both the server's user record and what
 * SharedPreferencesUtil stored. WeChat identities are set through LoginJobTest.wechatIdentity
 * before the click that signs in.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.AccountBindActivity;
import com.miravan.vcs.modules.login.AccountBindInputPasswordFragment;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Binding a mobile after WeChat login, the enterprise first login, binding from the My tab. */
public class AccountBindJobTest extends AppTestBase {

    /**
     * Types the mobile, asks for a code, types the code the server sent and then a password twice,
     * letting a second pass on each screen as a user would (each raises the keyboard after 300 ms).
     */
    private static void bindMobileWithPassword(AccountBindActivity bind, String mobile, String password) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) bind.findViewById(R.id.et_mobile_number)).setText(mobile);
        bind.findViewById(R.id.btn_get_verify_code).performClick();
        // The server keeps the last code it sent to each mobile, so the wait ends once the request
        // arrived, and that code is typed back.
        waitUntil("the code", () -> server.lastCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(server.lastCode(mobile));
        bind.findViewById(R.id.btn_next).performClick();
        // The password step is a fragment swapped into R.id.container of the same activity, so the
        // wait looks in the fragment manager rather than for a new activity.
        waitUntil("the password step", () -> bind.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof AccountBindInputPasswordFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) bind.findViewById(R.id.et_psw_1)).setText(password);
        ((EditText) bind.findViewById(R.id.et_psw_2)).setText(password);
        bind.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void unboundWechatLoginBindsNewMobileWithPassword() throws Exception {
        LoginJobTest.wechatIdentity("wx-openid-bind", "小新");
        LoginJobTest.openLogin().findViewById(R.id.iv_wechat).performClick();
        AccountBindActivity bind = next(AccountBindActivity.class);
        // entryType differs by entry: 2 here, 3 for the enterprise first login.
        assertEquals(2, bind.getIntent().getIntExtra("entryType", 0));
        bindMobileWithPassword(bind, "13900000077", "xin12345");
        next(HomeActivity.class);
        // The new mobile's record must carry the WeChat openid and the chosen password, and the
        // stored login type matches that of a WeChat login in LoginJobTest.
        JsonObject u = server.user("13900000077");
        assertEquals("wx-openid-bind", u.get("wxOpenId").getAsString());
        assertEquals("xin12345", u.get("password").getAsString());
        assertEquals(103, SharedPreferencesUtil.getLoginType());
        assertEquals("13900000077", SharedPreferencesUtil.getUserInfo().getMobile());
    }

    @Test
    public void enterpriseFirstLoginBindsMobileAndSetsPassword() throws Exception {
        // The enterprise account logs in by email with its initial password; binding then sets its
        // firstLogin to 0.
        LoginJobTest.submitLogin("zhaomin@miravan.test", "init1234");
        AccountBindActivity bind = next(AccountBindActivity.class);
        assertEquals(3, bind.getIntent().getIntExtra("entryType", 0));
        bindMobileWithPassword(bind, "13800000004", "zhao5678");
        next(HomeActivity.class);
        JsonObject u = server.user("1004");
        assertEquals("13800000004", u.get("mobile").getAsString());
        assertEquals("zhao5678", u.get("password").getAsString());
        assertEquals(0, u.get("firstLogin").getAsInt());
        assertEquals("13800000004", SharedPreferencesUtil.getUserInfo().getMobile());
    }

    @Test
    public void myTabBindsAndUnbindsWechat() throws Exception {
        login("13900000005", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.llPersonal).performClick();
        waitUntil("the My tab", () -> home.findViewById(R.id.ll_account_bind) != null);
        // Drops whatever HomeActivity started on launch, so the next started activity is the bind
        // screen.
        shadowOf(app()).clearNextStartedActivities();
        home.findViewById(R.id.ll_account_bind).performClick();
        AccountBindActivity bind = next(AccountBindActivity.class);
        TextView status = bind.findViewById(R.id.tv_bind_wechat_status);
        assertEquals("未绑定", status.getText().toString());

        LoginJobTest.wechatIdentity("wx-openid-chenchen", "晨晨");
        // The same row binds while unbound and asks for confirmation while bound; button1 is the
        // dialog's positive button.
        bind.findViewById(R.id.ll_bind_wechat).performClick();
        waitUntil("the binding", () -> "已绑定".equals(status.getText().toString()));
        assertEquals("wx-openid-chenchen", server.user("1005").get("wxOpenId").getAsString());

        bind.findViewById(R.id.ll_bind_wechat).performClick();
        assertNotNull(shownDialog());
        shownDialog().findViewById(android.R.id.button1).performClick();
        waitUntil("the unbinding", () -> "未绑定".equals(status.getText().toString()));
        // After unbinding, the server keeps wxOpenId as an empty string rather than dropping it.
        assertEquals("", server.user("1005").get("wxOpenId").getAsString());
    }
}
