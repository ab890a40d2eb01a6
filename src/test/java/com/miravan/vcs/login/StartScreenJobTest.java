/*
 * Checks the start screen's consent dialog and buttons. After the positive button, each of login,
 * guest join, register and the two terms links starts its own activity, and next() takes each
 * started intent in turn. The start screen stays open throughout. The negative button instead
 * leads to an intent for the home screen.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.login.RegisterActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.WebActivity;

import org.junit.Test;

/** The start screen asks for consent, then its buttons lead to login, guest join, register and terms. */
public class StartScreenJobTest extends AppTestBase {

    @Test
    public void acceptedConsentLeavesTheButtonsToTheirScreens() throws Exception {
        StartActivity start = launch(StartActivity.class, new Intent());
        // The consent dialog is already showing right after launch, before any click.
        AlertDialog consent = (AlertDialog) shownDialog();
        assertTrue(visibleText(consent.getWindow().getDecorView()).contains("服务协议和隐私政策"));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(consent.isShowing());

        start.findViewById(R.id.btn_login).performClick();
        next(LoginActivity.class);
        start.findViewById(R.id.btn_join).performClick();
        // The default of true means the assertion passes only if the app put isLogined=false
        // explicitly.
        assertFalse(next(AppointNumbActivity.class).getIntent().getBooleanExtra("isLogined", true));
        start.findViewById(R.id.tv_register_now).performClick();
        next(RegisterActivity.class);
        start.findViewById(R.id.tv_svoc_serviceTerms).performClick();
        // Both terms links open WebActivity and differ only in the webName extra.
        assertEquals("服务条款", next(WebActivity.class).getIntent().getStringExtra("webName"));
        start.findViewById(R.id.tv_svoc_privacyTerms).performClick();
        assertEquals("隐私政策", next(WebActivity.class).getIntent().getStringExtra("webName"));
        // The buttons start activities without finishing the start screen.
        assertFalse(start.isFinishing());
    }

    @Test
    public void refusedConsentLeavesTheApp() {
        launch(StartActivity.class, new Intent());
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] home = new Intent[1];
        // A one-slot array lets the lambda hand the started intent out of waitUntil; polling goes
        // on until any activity start is seen.
        waitUntil("the launcher", () -> (home[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertTrue(home[0].hasCategory(Intent.CATEGORY_HOME));
    }
}
