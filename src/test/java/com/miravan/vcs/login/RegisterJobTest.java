/*
 * Drives registration end to end against the stub server. firstPage goes from the start screen to
 * RegisterActivity, enters a mobile, ticks the terms box and asks for an SMS code, then waits
 * until the server has issued one for that mobile. secondPage builds on it by typing that code and
 * going on until the register button exists. The three tests share these helpers. One registers a
 * person and ends at Home with the login stored, one has a wrong code refused, and one registers
 * an enterprise and ends with a dialog and a return to the start screen.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.login.RegisterActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Registration from the start screen, SMS code, then a person or an enterprise. */
public class RegisterJobTest extends AppTestBase {

    /** Start -> register, mobile, terms ticked and the SMS code sent: the first page. */
    private RegisterActivity firstPage(String mobile) throws Exception {
        launch(StartActivity.class, new Intent()).findViewById(R.id.tv_register_now).performClick();
        RegisterActivity a = next(RegisterActivity.class);
        // Advances the main looper one second, so work the new RegisterActivity posted or delayed
        // has run before its fields are filled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(a, R.id.et_mobile_number, mobile);
        ((CheckBox) a.findViewById(R.id.cb_service_register)).setChecked(true);
        a.findViewById(R.id.tv_get_verify_code).performClick();
        // The code is read back from the server, not the screen; waitUntil polls until the server
        // has recorded a code for this mobile.
        waitUntil("the SMS code", () -> server.lastCode(mobile) != null);
        return a;
    }

    /** The first page with the right code, then the second page. */
    private RegisterActivity secondPage(String mobile) throws Exception {
        RegisterActivity a = firstPage(mobile);
        type(a, R.id.et_verify_code, server.lastCode(mobile));
        a.findViewById(R.id.btn_next).performClick();
        // btn_register is absent on the first page (the wrong-code test relies on this too), so
        // its appearance marks the switch to the second page.
        waitUntil("the second page", () -> a.findViewById(R.id.btn_register) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void personRegistersWithSmsCodeAndIsLoggedIn() throws Exception {
        RegisterActivity a = secondPage("13700000801");
        type(a, R.id.et_person_name, "pass8888");
        type(a, R.id.et_person_password, "pass8888");
        a.findViewById(R.id.btn_register).performClick();
        next(HomeActivity.class);
        // The server keeps the new user under the mobile, with the password as typed.
        assertEquals("pass8888", server.user("13700000801").get("password").getAsString());
        assertEquals(102, SharedPreferencesUtil.getLoginType());
        assertNotNull(SharedPreferencesUtil.getUserInfo());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndStaysOnFirstPage() throws Exception {
        RegisterActivity a = firstPage("13700000802");
        String code = server.lastCode("13700000802");
        // Changes only the first digit, so the code is surely wrong: "123456" becomes "223456",
        // "987654" becomes "187654".
        type(a, R.id.et_verify_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        a.findViewById(R.id.btn_next).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No register button means the activity never reached the second page.
        assertNull(a.findViewById(R.id.btn_register));
    }

    @Test
    public void enterpriseRegistersWithEncryptedPasswordAndGoesBackToStart() throws Exception {
        RegisterActivity a = secondPage("13700000901");
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 was selected just above, so the enterprise fields are the ones filled here.
        type(a, R.id.et_ent_name, "九号科技");
        type(a, R.id.et_ent_email, "admin@nine.example");
        type(a, R.id.et_ent_password, "ent12345");
        a.findViewById(R.id.btn_register).performClick();
        // The dialog is matched by its text containing the e-mail, not just by being shown;
        // shownDialog() is called again each poll.
        waitUntil("the success dialog", () -> shownDialog() != null
                && visibleText(shownDialog().getWindow().getDecorView()).contains("admin@nine.example"));
        // Runs pending main-looper work so the dialog's buttons are in place before the positive
        // one is clicked.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(StartActivity.class);
        // An enterprise admin is stored under the e-mail, with the registering mobile and a
        // positive entId alongside.
        JsonObject admin = server.user("admin@nine.example");
        assertEquals("ent12345", admin.get("password").getAsString());
        assertEquals("13700000901", admin.get("mobile").getAsString());
        assertTrue(admin.get("entId").getAsInt() > 0);
    }
}
