package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.miravan.vcs.R;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.stream.Collectors;

import stubserver.Mcu;

/**
 * A participant opens the whiteboard and draws (strokes over the meeting room, 4000); after
 * leaving and coming back, opening it again replays the saved strokes and the next stroke still
 * goes out; the launcher then closes it.
 */
public class WhiteboardJobTest extends InMeetingTestBase {
    private static final String ROOM = "8001004";

    @After
    public void endMeeting() {
        server.endConference(ROOM);
    }

    @Test
    public void launcherDrawsLeavesReturnsToTheReplayedBoardAndEndsIt() throws Exception {
        ActivityController<CallActivity> first = enterMeetingController("13800000002", ROOM, "");
        int shares = server.events("share").size();
        otherJoins(ROOM, 1001); // keeps the meeting running while 李娜 is away
        CallActivity call = first.get();
        waitUntil("the meeting room", () -> Globals.getMuc() != null);
        call.findViewById(R.id.iv_send_content_call_ac).performClick();
        shownDialog().findViewById(R.id.tv_send_item_whiteboard).performClick();
        draw(call, 40, 40); // a stroke that ends where it began is still a stroke, not a tap
        waitUntil("the first stroke", () -> strokes().endsWith("|2"));
        assertTrue(strokes().startsWith("1|"));

        call.findViewById(R.id.ll_exit_call_ac).performClick();
        frame();
        ((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the leave", () -> Globals.getMuc() == null);
        first.pause().stop().destroy();

        SVOCRallavexUtils.callOutGoingAppointment(app(), ROOM, "");
        CallActivity again = nextCall();
        draw(again, 120, 90); // the board open on the server comes back by itself, replayed from its log
        waitUntil("the stroke after the replay", () -> strokes().split("\\|2(\\$|$)").length == 2);

        again.findViewById(R.id.iv_send_content_call_ac).performClick();
        waitUntil("the whiteboard closed", () -> again.findViewById(R.id.surfaceView) == null);
        assertEquals("end", server.events("share").get(shares + 1).get("action").getAsString());
    }

    /** Waits for the board with the launcher's toolbar (and for its replay), then draws one stroke on it from 40,40. */
    private static void draw(CallActivity call, int endX, int endY) {
        waitUntil("the whiteboard toolbar", () -> call.findViewById(R.id.ll_toolbar) != null
                && call.findViewById(R.id.ll_toolbar).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View board = call.findViewById(R.id.surfaceView);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, endX, endY, 0));
    }

    /** The whiteboard messages (4000) the server recorded in the meeting room, joined with '$'. */
    private static String strokes() {
        Mcu.Conf c = server.conference(ROOM);
        return c == null ? "" : c.logs.stream().filter(x -> x.get("msgType").getAsInt() == 0)
                .map(x -> x.get("content").getAsString()).collect(Collectors.joining("$"));
    }
}
