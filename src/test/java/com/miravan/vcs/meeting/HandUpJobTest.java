/*
 * Checks raising the hand in a meeting. The user opens the participant list, raises the hand from
 * a popup menu and cancels it, and each step is confirmed by a toast and a server event. Then
 * another participant's raise, made over REST with 李娜's token, must show a toast holding the hand
 * icon and her name. A private timer in CallActivity is cancelled at the end, and endMeeting ends
 * the conference.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.call.CallActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

import stubserver.Mcu;

/** A participant raises the hand from the more menu and takes it down again; another's raised hand shows. */
public class HandUpJobTest extends InMeetingTestBase {
    private static final String ROOM = "8001002";

    @After
    public void endMeeting() {
        server.endConference(ROOM);
    }

    @Test
    public void participantRaisesAndCancelsTheHand() throws Exception {
        // Enters with an empty meeting password.
        CallActivity call = enterMeeting("13800000003", ROOM, "");
        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        waitUntil("the participant list", () -> withText(call.getWindow().getDecorView(), "王强") != null);

        // This button opens the popup menu that holds the 举手 and 取消举手 items.
        call.findViewById(R.id.iv_switch_camera_call_ac).performClick();
        // The menu is its own window, so its view is found through the last window added, not the
        // activity.
        clickText(topWindow(), "举手");
        waitUntil("the hand up", () -> "举手成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1003, server.events("handup").get(0).get("userId").getAsInt());

        call.findViewById(R.id.iv_switch_camera_call_ac).performClick();
        clickText(topWindow(), "取消举手");
        waitUntil("the cancel", () -> "取消举手成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.events("handupCancel").size());

        // 李娜 raises her hand from another client (2008 to the room): a toast with the hand and her name.
        otherJoins(ROOM, 1002);
        // Her access token, so the handup request is made as her.
        String lina = rest("/user/login", "{\"username\":\"13800000002\",\"password\":\"abc12345\"}", null).get("accessToken").getAsString();
        Mcu.Conf c = server.conference(ROOM);
        // Her participant uuid on the MCU is needed in the handup path.
        Mcu.Part her = c.participants().stream().filter(p -> p.userId == 1002).findFirst().get();
        rest("/conference/" + c.cid + "/handup/" + her.uuid, "{}", lina);
        waitUntil("her raised hand", () -> "李娜".equals(ShadowToast.getTextOfLatestToast()));
        LinearLayout shown = (LinearLayout) ShadowToast.getLatestToast().getView();
        // The toast's custom view holds the hand icon as its first child.
        assertEquals(R.drawable.ic_hand, shadowOf(((ImageView) shown.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertTrue(visibleText(shown).contains("李娜"));
        Field timer = CallActivity.class.getDeclaredField("timerToast"); // the toast's repeat ends with the test
        // timerToast is private, so reflection is needed to reach and cancel it.
        timer.setAccessible(true);
        ((Timer) timer.get(call)).cancel();
    }
}
