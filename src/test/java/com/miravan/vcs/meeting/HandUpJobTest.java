package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.call.CallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J44: a participant raises the hand from the more menu and takes it down again. */
public class HandUpJobTest extends InMeetingTestBase {

    @Test
    public void participantRaisesAndCancelsTheHand() throws Exception {
        CallActivity call = enterMeeting("13800000003", "8001001", "1234");
        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        waitUntil("the participant list", () -> withText(call.getWindow().getDecorView(), "王强") != null);

        call.findViewById(R.id.iv_switch_camera_call_ac).performClick();
        clickText(topWindow(), "举手");
        waitUntil("the hand up", () -> "举手成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1003, server.events("handup").get(0).get("userId").getAsInt());

        call.findViewById(R.id.iv_switch_camera_call_ac).performClick();
        clickText(topWindow(), "取消举手");
        waitUntil("the cancel", () -> "取消举手成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.events("handupCancel").size());
    }
}
