/*
 * Has the host mute and then remove another participant from the participant list. Server event
 * counts are read before the test, so only the events it adds are checked. Each step is confirmed
 * both by a server event and by the list's title or dialog text.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.call.CallActivity;

import org.junit.Test;

/** The host opens the participant list, mutes and removes another participant. */
public class HostControlsJobTest extends InMeetingTestBase {

    @Test
    public void hostMutesAndRemovesAParticipant() throws Exception {
        // Ends any earlier run of this conference so the list counts start from this test's
        // participants.
        server.endConference("8001002");
        // Event lists keep growing across tests, so the counts before this test are the baseline.
        int mutes = server.events("mute").size();
        int kicks = server.events("kickaway").size();
        CallActivity call = enterMeeting("13800000003", "8001002", "666666");
        View root = call.getWindow().getDecorView();
        otherJoins("8001002", 1002);
        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        TextView title = call.findViewById(R.id.tv_title_list_call_ac);
        // "参会者(2/2)" means both users are in the list; the name check ensures her row is laid out.
        waitUntil("both participants", () -> "参会者(2/2)".contentEquals(title.getText()) && withText(root, "李娜") != null);

        clickText(root, "李娜");
        shownDialog().findViewById(R.id.tv_alert_item1).performClick();
        waitUntil("the mute", () -> server.events("mute").size() == mutes + 1);
        // get(mutes) is the first event added by this test.
        assertEquals(1002, server.events("mute").get(mutes).get("userId").getAsInt());
        // The dialog is reopened on each poll until the refreshed list has the muted state, which
        // turns item1 into "取消静音".
        waitUntil("the muted state in the refreshed list", () -> {
            clickText(root, "李娜");
            return "取消静音".contentEquals(((TextView) shownDialog().findViewById(R.id.tv_alert_item1)).getText());
        });
        // Item 3 of the same dialog is the hang-up action that removes her.
        assertEquals("挂断", ((TextView) shownDialog().findViewById(R.id.tv_alert_item3)).getText().toString());
        shownDialog().findViewById(R.id.tv_alert_item3).performClick();
        // Title back to "参会者(1/1)" once she is gone.
        waitUntil("the removal shown in the list", () -> "参会者(1/1)".contentEquals(title.getText()));
        assertEquals(kicks + 1, server.events("kickaway").size());
        server.endConference("8001002");
    }
}
