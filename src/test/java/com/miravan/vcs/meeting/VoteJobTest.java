package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.call.CallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A vote launched in the meeting opens the vote panel; the participant picks an option and votes. */
public class VoteJobTest extends InMeetingTestBase {

    @Test
    public void launchedVoteIsAnswered() throws Exception {
        CallActivity call = enterMeeting("13800000003", "8001003", "5678");
        View root = call.getWindow().getDecorView();
        waitUntil("the meeting id", () -> server.conference("8001003") != null && server.events("push").size() > 0);
        server.launchVote("8001003", "午餐选择", false, "米饭", "面条");
        waitUntil("the vote in the panel", () -> withText(root, "午餐选择") != null && withText(root, "面条") != null);

        clickText(root, "面条");
        call.findViewById(R.id.tv_ensure_vote_item).performClick();
        waitUntil("the vote", () -> "投票成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[2]", server.events("vote").get(0).get("options").toString());
    }
}
