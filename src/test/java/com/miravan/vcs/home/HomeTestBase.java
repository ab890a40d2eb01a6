package com.miravan.vcs.home;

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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tests' start: a stored login, HomeActivity up and logged into XMPP; clicks by shown text. */
abstract class HomeTestBase extends AppTestBase {

    /** Logs in, opens HomeActivity as the splash does and waits for its XMPP login. */
    static ActivityController<HomeActivity> home(String user) {
        login(user, "abc12345");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            System.out.println("DRAINED " + i);
        }
        return c;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void waitForText(Activity a, String text) {
        try {
            waitUntil("\"" + text + "\"", () -> visibleText(root(a)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + a.getClass().getSimpleName() + ", which shows:\n" + visibleText(root(a)));
        }
    }

    /** Clicks the nearest clickable view around the shown text, as a finger on it would. */
    static void click(Activity a, String text) {
        waitForText(a, text);
        View v = find(root(a), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("nothing clickable at \"" + text + "\"");
        }
        v.performClick();
        waitUntil("the click", () -> true);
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
