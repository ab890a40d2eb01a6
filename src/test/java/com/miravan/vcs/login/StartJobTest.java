/*
 * Checks where the splash screen leads. With no stored login it opens the start screen and copies
 * a deep link's number, password and id into Globals. With a stored login it opens Home. Both
 * tests idle the main looper for three seconds before taking the next started activity.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash routes by the stored login and keeps a deep link's query in Globals. */
public class StartJobTest extends AppTestBase {

    @Test
    public void loggedOutSplashLeadsToStartAndKeepsDeepLink() throws Exception {
        // number goes to getNumberQR, password to getPasswordQR and id to getLiveId; type is not
        // checked here.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vcs://join?type=1&number=8001001&password=1234&id=7"));
        launch(SplashActivity.class, link);
        // The splash moves on only after time passes on the main looper, so three seconds are
        // idled before the next activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(StartActivity.class);
        assertEquals("8001001", Globals.getNumberQR());
        assertEquals("1234", Globals.getPasswordQR());
        assertEquals("7", Globals.getLiveId());
    }

    @Test
    public void storedLoginLeadsHome() throws Exception {
        login("13800000001", "abc12345");
        launch(SplashActivity.class, new Intent());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(HomeActivity.class);
    }
}
