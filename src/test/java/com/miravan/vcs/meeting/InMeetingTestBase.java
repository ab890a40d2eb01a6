package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.xmpp.xmppUtils.XmppUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Puts the logged-in user into a meeting the way the app does: XMPP as Home logs in, then the call. */
public abstract class InMeetingTestBase extends AppTestBase {

    static CallActivity enterMeeting(String user, String room, String password) throws Exception {
        return enterMeetingController(user, room, password).get();
    }

    static ActivityController<CallActivity> enterMeetingController(String user, String room, String password) throws Exception {
        // As after a fresh start: no XMPP login, meeting room or meeting id left by earlier tests in this JVM.
        AppApplication.setXmppStatus(0);
        Globals.setMuc(null);
        Globals.setAppointCidName(null, null, null);
        login(user, "abc12345");
        XmppUtil.loginXMPP(app());
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        SVOCRallavexUtils.callOutGoingAppointment(app(), room, password);
        return nextController(CallActivity.class);
    }

    static CallActivity nextCall() {
        return nextOf(CallActivity.class);
    }

    /** The next activity of the class that the app starts, skipping other intents (permission requests and the like). */
    static <T extends android.app.Activity> T nextOf(Class<T> cls) {
        return nextController(cls).get();
    }

    /** As nextOf, keeping the controller (to destroy the activity as Android does after finish()). */
    static <T extends android.app.Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent[] started = new Intent[1];
        waitUntil("the " + cls.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, started[0]).setup();
    }

    /** A second participant on the MCU, as another client's request_token makes one. */
    static void otherJoins(String room, int userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/client/v2/conferences/" + room
                + "/request_token?display_name=" + userId).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** Lets one 16 ms frame pass on the main looper (layout of lists, delayed posts). */
    static boolean frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        return true;
    }

    static View withText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The root view of the window shown last (a popup's content, for one). */
    static View topWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        java.util.List<?> views = (java.util.List<?>) f.get(global);
        return (View) views.get(views.size() - 1);
    }

    /** Clicks the shown view with the text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A POST to the meeting server's app API as another client; answers the envelope's data (code 200 checked). */
    static JsonObject rest(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/appapi/app-api/v1.4" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            JsonObject r = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(path + " " + r, 200, r.get("code").getAsInt());
            return r.has("data") && r.get("data").isJsonObject() ? r.getAsJsonObject("data") : null;
        }
    }
}
