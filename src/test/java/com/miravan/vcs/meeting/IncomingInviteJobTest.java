/*
 * Has the server push an invite (msgType 3023) over XMPP to user 1003 while Home is open. The push
 * must start CallIncomingActivity with the conference name, and accepting it must start
 * CallActivity titled with the room number. Opening Home is what starts the XMPP login this waits
 * for.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.call.CallIncomingActivity;
import com.miravan.vcs.modules.other.HomeActivity;

import org.junit.Test;

/** An XMPP invite (3023) reaching Home rings CallIncomingActivity; answering joins the meeting. */
public class IncomingInviteJobTest extends InMeetingTestBase {

    @Test
    public void invitePushRingsAndAnswerJoins() throws Exception {
        Globals.setMuc(null); // as after a fresh start: no meeting room left by earlier tests in this JVM
        login("13800000003", "abc12345");
        launch(HomeActivity.class, new Intent());
        // Home starts the XMPP login; the push is sent only once the status is 1, so the session
        // can receive it.
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        JsonObject invite = new JsonObject();
        invite.addProperty("roomNumber", 8001002);
        invite.addProperty("password", "");
        invite.addProperty("conferenceName", "李娜邀请您参加会议");
        invite.addProperty("timestamp", System.currentTimeMillis());
        // 1003 is the user logged in above; 3023 is the invite message type named in the class
        // comment.
        server.push(1003, 3023, invite);

        CallIncomingActivity ringing = nextOf(CallIncomingActivity.class);
        assertEquals("李娜邀请您参加会议", visibleText(ringing.findViewById(R.id.tv_name_call_incoming_ac)).trim());
        ringing.findViewById(R.id.iv_accept_call_incomming_ac).performClick();
        CallActivity call = nextCall();
        // The title shows the pushed roomNumber, so answering used the invite's data.
        assertEquals("会议号:8001002", visibleText(call.findViewById(R.id.tv_meeting_title_call_ac)).trim());
    }
}
