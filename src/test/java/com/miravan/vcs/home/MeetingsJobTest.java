/*
 * Covers meetings started from HomeActivity: the home tab's banner and meeting list, an instant
 * meeting with one picked contact, and joining a room from the rooms tab. The call tests read the
 * CallActivity intent through started() without launching it, check its room and password extras,
 * and then end that conference on the server.
 */
package com.miravan.vcs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.miravan.vcs.modules.appoint.AppointmentDetailActivity;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.modules.other.HomeActivity;

import org.junit.Test;

/** My meetings on the home tab, an instant meeting, joining from the rooms tab. */
public class MeetingsJobTest extends HomeTestBase {

    @Test
    public void homeTabShowsTrialBannerAndMyMeetingsAndOpensOne() {
        HomeActivity home = home("13800000001").get();
        waitForText(home, "试用版，服务有效期至 2031-12-31");
        waitForText(home, "产品周会");
        click(home, "季度规划评审");
        Intent detail = started(AppointmentDetailActivity.class);
        assertEquals("A2", detail.getStringExtra("appointmentId"));
    }

    @Test
    public void instantMeetingInvitesThePickedContactsAndOpensTheCall() throws Exception {
        HomeActivity home = home("13800000001").get();
        click(home, "发起会议");
        Intent pick = started(FragmentHostActivity.class);
        // The picker is launched by hand, so after it finishes its result is handed back to home
        // with receiveResult, and that result makes home start the call.
        FragmentHostActivity host = launch(FragmentHostActivity.class, pick);
        click(host, "李娜");
        click(host, "确定(1)");
        assertTrue(host.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        Intent call = started(CallActivity.class);
        // The latest invite event holds the room the app created; the call intent must name that
        // same room.
        JsonObject invite = server.events("invite").get(server.events("invite").size() - 1);
        assertEquals(1002, invite.get("to").getAsInt());
        assertEquals(invite.get("room").getAsString(), call.getStringExtra("appointmentName"));
        server.endConference(invite.get("room").getAsString());
    }

    @Test
    public void roomsTabJoinsTheTappedRoom() {
        HomeActivity home = home("13800000001").get();
        click(home, "会议室");
        // Clicks the join button nearest the second room's label, not the first room's.
        click(home, "加入", "二号会议室");
        Intent call = started(CallActivity.class);
        assertEquals("8001002", call.getStringExtra("appointmentName"));
        assertEquals("666666", call.getStringExtra("appointmentPassword"));
        server.endConference("8001002");
    }
}
