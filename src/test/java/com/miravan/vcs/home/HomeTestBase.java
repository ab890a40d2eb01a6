package com.miravan.vcs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.other.HomeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home tests' start (a tall screen, so that whole lists show): a stored login, HomeActivity up and logged into XMPP; clicks by shown text. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class HomeTestBase extends AppTestBase {

    /** Each test starts as a fresh process would: no XMPP session left from an earlier test. */
    @Before
    public void leaveXmpp() {
        AppApplication.exitXmpp();
    }

    /** Logs in and opens HomeActivity as the splash does (its permission requests are let pass). */
    static ActivityController<HomeActivity> home(String user) {
        login(user, "abc12345");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        waitUntil("the screen", HomeTestBase::frame);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            frame();
        }
        return c;
    }

    /** As home(), then waits for HomeActivity's XMPP login (the first one in a JVM is slow). */
    static ActivityController<HomeActivity> homeOnXmpp(String user) {
        ActivityController<HomeActivity> c = home(user);
        long end = System.currentTimeMillis() + 45000;
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1 || System.currentTimeMillis() > end);
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        return c;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void waitForText(Activity a, String text) {
        try {
            waitUntil("\"" + text + "\"", () -> frame() && visibleText(root(a)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + a.getClass().getSimpleName() + ", which shows:\n" + visibleText(root(a)));
        }
    }

    /** Waits for the next activity the app starts, checks its class and returns its intent without bringing it up. */
    static Intent started(Class<? extends Activity> expected) {
        Intent[] i = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", () -> frame() && (i[0] = shadowOf(app()).getNextStartedActivity()) != null
                && i[0].getComponent() != null);
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Lets one frame's time pass, so that posted layout passes run. */
    static boolean frame() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Clicks the nearest clickable view around the shown text, as a finger on it would. */
    static void click(Activity a, String text) {
        click(a, text, text);
    }

    /** Clicks the shown text nearest to the shown text "near", e.g. a row's own button. */
    static void click(Activity a, String text, String near) {
        waitForText(a, near);
        View v = find(root(a), near);
        View hit = null;
        for (View p = v; hit == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            hit = find(p, text);
        }
        while (hit != null && !hit.hasOnClickListeners()) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        if (hit == null) {
            fail("nothing clickable at \"" + text + "\"");
        }
        hit.performClick();
        waitUntil("the click", HomeTestBase::frame);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
