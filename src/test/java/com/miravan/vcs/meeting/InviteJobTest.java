/*
 * Has the host open the contact picker from the call and pick 李娜 from the favourites at the end of
 * the list. After sending the invite, the test hands the picker's result back to CallActivity by
 * hand. It then checks that the server recorded one new invite, that the toast shows, and that the
 * last 3023 push to user 1002 carries this room number.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.other.FragmentHostActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The host invites a contact during the meeting; the invitee gets the 3023 push. */
public class InviteJobTest extends InMeetingTestBase {
    private static final String ROOM = "8001004";

    @After
    public void endMeeting() {
        server.endConference(ROOM);
    }

    @Test
    public void hostPicksAContactAndInvitesIt() throws Exception {
        CallActivity call = enterMeeting("13800000001", ROOM, "777777");
        // Invite events add up across tests, so the count before this test is the baseline.
        int invites = server.events("invite").size();
        call.findViewById(R.id.iv_add_call_ac).performClick();
        FragmentHostActivity picker = nextOf(FragmentHostActivity.class);
        View root = picker.getWindow().getDecorView();
        RecyclerView list = picker.findViewById(R.id.rcv_address_book_fg);
        waitUntil("the contacts", () -> frame() && withText(root, "张伟") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the favourites come last
        waitUntil("the favourite", () -> frame() && withText(root, "李娜") != null);

        clickText(root, "李娜");
        // The invite button label reads "呼叫(1)" once one contact is picked.
        waitUntil("the pick", () -> frame() && withText(root, "呼叫(1)") != null);
        picker.findViewById(R.id.bt_invite_ensure_fg).performClick();
        // The picker's result is not delivered on its own under Robolectric, so it is passed to
        // CallActivity explicitly.
        shadowOf(call).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil("the invite", () -> server.events("invite").size() == invites + 1);
        assertEquals("已呼叫", ShadowToast.getTextOfLatestToast());
        // Takes the last matching push, the one this invite caused, even if earlier tests pushed
        // to 1002.
        JsonObject push = server.events("push").stream().filter(e -> e.has("to") && e.get("to").getAsInt() == 1002
                && e.get("msgType").getAsInt() == 3023).reduce((a, b) -> b).get();
        assertEquals(ROOM, push.getAsJsonObject("body").getAsJsonObject("msgData").get("roomNumber").getAsString());
    }
}
