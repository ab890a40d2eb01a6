/*
 * Enters a meeting, launches two votes with two options each on the stub server, and waits until
 * both themes and one option show in the vote panel. It picks the second option of the first vote
 * but confirms the second vote, which the app refuses with a toast; confirming the first vote then
 * sends exactly one vote. The recorded vote must carry the first vote's id and the option list
 * [2].
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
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
        // The launches need the conference to exist on the server; the test also waits for at
        // least one recorded push before launching.
        waitUntil("the meeting id", () -> server.conference("8001003") != null && server.events("push").size() > 0);
        // Kept so its voteId can be matched against the vote the client sends.
        JsonObject lunch = server.launchVote("8001003", "午餐选择", false, "米饭", "面条");
        server.launchVote("8001003", "晚餐选择", false, "饺子", "馄饨");
        waitUntil("the votes in the panel", () -> withText(root, "午餐选择") != null && withText(root, "面条") != null
                && withText(root, "晚餐选择") != null);

        clickText(root, "面条");
        confirm(root, "晚餐选择"); // the pick belongs to the other vote
        waitUntil("the refusal", () -> "请选择一个选项".equals(ShadowToast.getTextOfLatestToast()));
        confirm(root, "午餐选择");
        waitUntil("the vote", () -> "投票成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one vote event also shows that the refused confirm sent nothing.
        assertEquals(1, server.events("vote").size());
        assertEquals(lunch.get("voteId"), server.events("vote").get(0).get("voteId"));
        // "[2]" is the second option of the pair, the one clicked above.
        assertEquals("[2]", server.events("vote").get(0).get("options").toString());
    }

    /**
     * Walks up from the theme's TextView through its parents until one holds a confirm button, so
     * the button clicked belongs to that vote's item; the theme must be shown inside such an item.
     */
    private static void confirm(View root, String theme) {
        View item = withText(root, theme);
        while (item.findViewById(R.id.tv_ensure_vote_item) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.tv_ensure_vote_item).performClick();
    }
}
