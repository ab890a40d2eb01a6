/*
 * Tests the live and recording screens, each opened from a home button into a fragment host. One
 * test lists recordings, opens the more and search screens, plays an enterprise match and opens
 * the share dialog. Another enters a wrong and then a right password for a live that has not
 * started, then opens the chat of a running live. The last applies to join a live's meeting, has
 * the test server refuse and then admit the request, and checks the self-invite and that the live
 * screen closes. Times shown in lists are checked with one pattern.
 */
package com.miravan.vcs.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.live.LiveAndVideoActivity;
import com.miravan.vcs.modules.live.VideoMoreActivity;
import com.miravan.vcs.modules.live.VideoSearchActivity;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.widget.MyListGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Live list and recordings, more, search, watching a live (password, chat, apply to join) and a recording. */
@Config(qualifiers = "w360dp-h1600dp") // a screen that holds every recording's row
public class LiveAndVideoJobTest extends AppointTestBase {
    /** Times as the lists show them, and no bare milliseconds. */
    private static final String SHOWN_TIMES = "(?s)(?!.*\\d{13}).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*";


    /**
     * Both callers log in as the same member; the button id picks the recordings or the lives
     * list.
     */
    private FragmentHostActivity openFromHome(int button) throws Exception {
        login("13800000002", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.findViewById(button).performClick();
        return next(FragmentHostActivity.class);
    }

    @Test
    public void recordingsMoreSearchAndPlayback() throws Exception {
        FragmentHostActivity videos = openFromHome(R.id.ll_video);
        waitUntil("the recordings", () -> text(videos).contains("项目复盘录像") && text(videos).contains("年度培训回放"));
        // SHOWN_TIMES matches across lines and fails if thirteen digits appear in a row anywhere.
        // It also needs at least one time written as yyyy-MM-dd HH:mm:ss. Passing the text as the
        // message prints it on failure.
        assertTrue(text(videos), text(videos).matches(SHOWN_TIMES));

        videos.findViewById(R.id.ll_ent_bar_video_fg).performClick();
        VideoMoreActivity more = next(VideoMoreActivity.class);
        waitUntil("all enterprise recordings", () -> text(more).contains("新人入职培训") && text(more).contains("客户需求沟通录像"));

        // The recordings screen took a click in the last frame, so a frame passes before the
        // search click.
        idle();
        videos.findViewById(R.id.ll_search_video_fg).performClick();
        VideoSearchActivity search = next(VideoSearchActivity.class);
        EditText box = search.findViewById(R.id.et_video_search_ac);
        box.setText("培训");
        pressEnter(box);
        // After a frame, the enterprise filter narrows the search results to enterprise
        // recordings.
        idle();
        search.findViewById(R.id.ll_ent_search_ac).performClick();
        waitUntil("the enterprise matches", () -> text(search).contains("年度培训回放") && text(search).contains("新人入职培训"));
        clickRow(search.findViewById(R.id.rcv_video_search_ac), 0);

        LiveAndVideoActivity player = next(LiveAndVideoActivity.class);
        MyListGSYVideoPlayer view = player.findViewById(R.id.live_video_player);
        // The player's URL is built on the server's base address, so the comparison uses the full
        // address rather than the path alone.
        waitUntil("the playback url", () -> (server.baseUrl() + "/playback/B3.m3u8").equals(view.getUrl()));
        ((ViewGroup) ((ViewGroup) player.findViewById(R.id.title_bar)).getChildAt(2)).getChildAt(0).performClick(); // share
        assertNotNull(shownDialog().findViewById(R.id.ll_share_weixin));
    }

    @Test
    public void liveNeedsItsPasswordAndShowsTheChat() throws Exception {
        FragmentHostActivity lives = openFromHome(R.id.ll_live);
        waitUntil("the lives", () -> text(lives).contains("新品发布会"));
        RecyclerView rows = lives.findViewById(R.id.rcv_live_fg);
        // Row 0 is the running live, and its row view's text carries the title, the status and a
        // formatted time.
        String running = visibleText(rows.getChildAt(0));
        assertTrue(running, running.contains("全员大会直播") && running.contains("直播中") && running.matches(SHOWN_TIMES));
        // Child 2 is a live that has not started; it is clicked by adapter position right after.
        assertTrue(visibleText(rows.getChildAt(2)).contains("未开始"));
        clickRow(lives.findViewById(R.id.rcv_live_fg), 2);
        LiveAndVideoActivity live = next(LiveAndVideoActivity.class);
        View passwordPanel = live.findViewById(R.id.ll_live_input_password);
        // The password panel shows once the live's details come back.
        waitUntil("the password panel", () -> passwordPanel.getVisibility() == View.VISIBLE);
        ((EditText) live.findViewById(R.id.et_live_password)).setText("1111");
        live.findViewById(R.id.iv_live_password_go).performClick();
        waitUntil("the refusal", () -> "直播密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the panel up.
        assertEquals(View.VISIBLE, passwordPanel.getVisibility());
        ((EditText) live.findViewById(R.id.et_live_password)).setText("2468");
        idle();
        live.findViewById(R.id.iv_live_password_go).performClick();
        // With the right password, a live that has not started hides the panel and shows the
        // countdown instead.
        waitUntil("the countdown", () -> passwordPanel.getVisibility() == View.GONE
                && live.findViewById(R.id.ll_countdown_time_live).getVisibility() == View.VISIBLE);

        // The lives list is still underneath the live screen, so after a frame the running row can
        // be clicked.
        idle();
        clickRow(lives.findViewById(R.id.rcv_live_fg), 0);
        LiveAndVideoActivity started = next(LiveAndVideoActivity.class);
        waitUntil("the stream", () -> ((MyListGSYVideoPlayer) started.findViewById(R.id.live_video_player)).getUrl() != null);
        // For a running live the countdown goes away once the stream starts, and the title bar
        // then shows.
        waitUntil("the live to start", () -> started.findViewById(R.id.ll_countdown_time_live).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, started.findViewById(R.id.ll_title_video_ac).getVisibility());
        started.findViewById(R.id.ll_chat_title_video_ac).performClick();
        assertEquals(View.VISIBLE, started.findViewById(R.id.ll_chat_container_video_ac).getVisibility());
    }

    @Test
    public void applyToJoinTheMeetingOfALiveGetsTheServersAnswer() throws Exception {
        FragmentHostActivity lives = openFromHome(R.id.ll_live);
        waitUntil("the lives", () -> text(lives).contains("全员大会直播"));
        clickRow(lives.findViewById(R.id.rcv_live_fg), 0);
        LiveAndVideoActivity live = next(LiveAndVideoActivity.class);
        MyListGSYVideoPlayer player = live.findViewById(R.id.live_video_player);
        waitUntil("the stream", () -> player.getUrl() != null);

        // The to-meeting icon opens a dialog with a comment field, found by walking the dialog's
        // views.
        player.getIvToMeeting().performClick();
        AlertDialog apply = (AlertDialog) shownDialog();
        findEditText(apply.getWindow().getDecorView()).setText("想参与讨论");
        apply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the apply", () -> "已申请，等待管理员同意".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("想参与讨论", server.events("apply").get(server.events("apply").size() - 1).get("comment").getAsString());

        // The test server answers the apply for this room and user 1002, first with a refusal and
        // then with an admission.
        server.answerApply("8001003", 1002, false);
        waitUntil("the refusal", () -> "入会申请被拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // The invite count is taken before the admission, so the new invite sits at index invites.
        int invites = server.events("invite").size();
        server.answerApply("8001003", 1002, true);
        // The admission opens a new dialog, of the support library's AlertDialog type, that
        // differs from the apply dialog.
        waitUntil("the admission", () -> shownDialog() != apply && shownDialog() != null);
        ((android.support.v7.app.AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the self invite", () -> server.events("invite").size() > invites);
        // The invite is addressed to user 1002, the member who applied.
        assertEquals(1002, server.events("invite").get(invites).get("to").getAsInt());
        // Accepting the admission closes the live screen.
        waitUntil("the live screen to close", live::isFinishing);
    }

    /**
     * Searches the view tree depth first and returns the first EditText in child order, or null
     * when there is none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
