/*
 * Enters a meeting room as one account, then has a second account sign in over REST, join the same
 * room as host, and mute and then unmute user 1005 by the conference's id. After each REST call it
 * polls the participant's mic ImageView until its drawable comes from the expected resource. The
 * stub server fixture and the room constant are shared with the @After hook, which ends the
 * conference once the test is done.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.miravan.vcs.R;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;

import org.junit.After;
import org.junit.Test;

/** The host mutes a plain participant (MUC 2005) and the participant's mic icon follows; unmute (2006) restores it. */
public class RemoteMuteJobTest extends InMeetingTestBase {
    /**
     * The room number used by enterMeeting, every server lookup and endMeeting, so all three
     * address the same conference.
     */
    private static final String ROOM = "9001006";

    /**
     * JUnit runs this after the test even when it fails, so the conference on the shared stub
     * server does not carry over into later tests.
     */
    @After
    public void endMeeting() {
        server.endConference(ROOM);
    }

    @Test
    public void hostMuteAndUnmuteShowOnTheParticipantsMicIcon() throws Exception {
        CallActivity call = enterMeeting("13900000005", ROOM, "3333");
        ImageView mic = call.findViewById(R.id.iv_voice_call_ac);
        // Requires both the client's MUC and the MCU's participant list to contain user 1005; a
        // mute sent before the MCU knows the user would not reach this client.
        waitUntil("in the meeting room and on the MCU", () -> Globals.getMuc() != null && server.conference(ROOM).participants()
                .stream().anyMatch(p -> p.userId == 1005) && frame());
        // Baseline: the icon starts open, so the later wait for the closed icon shows a real
        // change.
        assertEquals(R.drawable.meeting_voice_open, shadowOf(mic.getDrawable()).getCreatedFromResId());

        // 刘洋, the room's owner, joins as host from another client and mutes 陈晨.
        String host = rest("/user/login", "{\"username\":\"13900000006\",\"password\":\"abc12345\"}", null).get("accessToken").getAsString();
        rest("/conference/participant/join", "{\"roomNumber\":\"" + ROOM + "\",\"password\":\"444444\"}", host);
        // Read only after the host's join; mute and unmute address the conference by this cid, not
        // by room number.
        String cid = server.conference(ROOM).cid;
        rest("/conference/mute", "{\"cid\":\"" + cid + "\",\"mutedUserId\":1005}", host);
        // The mute reaches the client asynchronously, so the icon is polled rather than asserted
        // once.
        waitUntil("the muted icon", () -> shadowOf(mic.getDrawable()).getCreatedFromResId() == R.drawable.meeting_voice_close);
        rest("/conference/unmute", "{\"cid\":\"" + cid + "\",\"unmutedUserId\":1005}", host);
        waitUntil("the open icon", () -> shadowOf(mic.getDrawable()).getCreatedFromResId() == R.drawable.meeting_voice_open);
    }
}
