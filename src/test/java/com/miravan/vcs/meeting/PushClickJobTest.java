package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallIncomingActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.PushReceiveActivity;
import com.miravan.vcs.modules.other.SplashActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

/** A tapped invite push opens Home, which rings, or the splash when logged out; with Home up the click handler rings. */
public class PushClickJobTest extends InMeetingTestBase {

    @Test
    public void tappedInviteRingsThroughHomeOrWaitsForTheSplash() throws Exception {
        login("13900000006", "abc12345");
        launch(PushReceiveActivity.class, tapped(invite(9001006, "3333")));
        launch(HomeActivity.class, nextOf(HomeActivity.class).getIntent());
        CallIncomingActivity ring = nextOf(CallIncomingActivity.class);
        assertEquals("陈晨邀请您参加会议", visibleText(ring.findViewById(R.id.tv_name_call_incoming_ac)).trim());
        assertEquals("9001006", ring.getIntent().getStringExtra("appointmentId"));
        assertEquals("3333", ring.getIntent().getStringExtra("appointmentPassword"));

        // Home is up: the click handler rings this push's meeting at once.
        UMessage msg = new UMessage();
        msg.extra.put("json", invite(9001005, "1111").toString());
        PushAgent.getInstance(app()).getNotificationClickHandler().handleMessage(app(), msg);
        ring = nextOf(CallIncomingActivity.class);
        assertEquals("9001005", ring.getIntent().getStringExtra("appointmentId"));
        assertEquals("1111", ring.getIntent().getStringExtra("appointmentPassword"));

        // Logged out: the splash opens and the invite waits in Globals for the next Home.
        SharedPreferencesUtil.clearUserLoginInfo();
        launch(PushReceiveActivity.class, tapped(invite(9001006, "3333")));
        nextOf(SplashActivity.class);
        assertEquals("3", Globals.getTypeQR());
        assertEquals("9001006", Globals.getNumberQR());
        Globals.setTypeQR(null); // no invite left for later tests in this JVM
    }

    @Test
    public void inviteWithoutMeetingDataOnlyOpensTheApp() throws Exception {
        login("13900000006", "abc12345");
        JsonObject bare = new JsonObject();
        bare.addProperty("msgType", 3023);
        launch(PushReceiveActivity.class, tapped(bare));
        nextOf(HomeActivity.class);

        UMessage msg = new UMessage();
        msg.extra.put("json", bare.toString());
        PushAgent.getInstance(app()).getNotificationClickHandler().handleMessage(app(), msg);
        nextOf(SplashActivity.class);
    }

    /** The intent of a tapped push as the SDK hands it on: the message JSON in "body", the invite as the string extra "json". */
    private static Intent tapped(JsonObject invite) {
        JsonObject extra = new JsonObject();
        extra.addProperty("json", invite.toString());
        JsonObject body = new JsonObject();
        body.add("extra", extra);
        return new Intent().putExtra("body", body.toString());
    }

    /** The invite JSON as the server puts it in the push's extra "json". */
    private static JsonObject invite(int room, String password) {
        JsonObject data = new JsonObject();
        data.addProperty("cid", "c-" + room);
        data.addProperty("roomNumber", room);
        data.addProperty("password", password);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("userName", "陈晨");
        JsonObject o = new JsonObject();
        o.addProperty("msgType", 3023);
        o.add("msgData", data);
        return o;
    }
}
