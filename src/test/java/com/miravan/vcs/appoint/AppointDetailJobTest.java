/*
 * Exercises the appointment screens against the stub server. Each test logs in one of the stub
 * accounts, opens a screen, and waits on the main looper for rows and details that arrive from
 * network threads. The tests then check the QR code dialog by decoding its bitmap, check that a
 * join tap opens the call screen or sends no join request, and follow the votes link of an ended
 * meeting.
 */
package com.miravan.vcs.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.appoint.AppointListActivity;
import com.miravan.vcs.modules.appoint.AppointVoteListActivity;
import com.miravan.vcs.modules.appoint.AppointmentDetailActivity;

import org.junit.Test;

/** Appointment detail with the QR code of its share URL, join, and the votes of a finished meeting. */
public class AppointDetailJobTest extends AppointTestBase {

    @Test
    public void detailShowsTheQrCodeOfTheShareUrlAndJoinOpensTheCall() throws Exception {
        login("13800000003", "abc12345");
        AppointListActivity list = launch(AppointListActivity.class, new Intent());
        // The rows come from the stub server on another thread, so the test waits rather than
        // checking at once.
        waitUntil("the upcoming rows", () -> text(list).contains("技术分享会"));
        clickRow(list.findViewById(R.id.rcv_appoint_list), 0);
        AppointmentDetailActivity detail = next(AppointmentDetailActivity.class);
        waitUntil("the detail", () -> text(detail).contains("进行中的分享会"));
        assertTrue(text(detail).contains("8001002"));

        detail.findViewById(R.id.iv_code_appoint_detail).performClick();
        Dialog qr = shownDialog();
        assertNotNull(qr);
        // Reads the dialog image's pixels, and ZXing's QRCodeReader decodes the code from their
        // luminance.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_appoint_code_layout)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The expected share URL is built from the stub server's base URL with the meeting type,
        // number and password as query parameters.
        assertEquals(server.baseUrl() + "/join?type=1&number=8001002&password=666666", read);
        qr.dismiss();

        android.widget.Button join = detail.findViewById(R.id.bt_join_appoint_detail);
        // Waits until no earlier press is still held, so the DOWN/UP pair below counts as a fresh
        // tap.
        waitUntil("the join button to be free", () -> !join.isPressed());
        // The tap is sent as raw touch events at (1,1) instead of performClick, so it goes through
        // the button's own touch handling.
        join.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        join.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertCallOpens("8001002");
    }

    @Test
    public void joinStaysShutForAMeetingNotYetOpenAfterTheWindowLosesFocus() throws Exception {
        login("13800000001", "abc12345");
        AppointmentDetailActivity detail = launch(AppointmentDetailActivity.class, new Intent(app(), AppointmentDetailActivity.class)
                .putExtra("appointmentId", "A1").putExtra("appointmentType", 1));
        waitUntil("the detail", () -> text(detail).contains("本周产品进度同步"));
        // Counts the stub server's join requests before the tap; after settle() the count must be
        // unchanged, which shows that no join request was sent.
        int joins = server.events("join").size();
        android.widget.Button join = detail.findViewById(R.id.bt_join_appoint_detail);
        join.onWindowFocusChanged(false); // another window in front clears the pressed state
        join.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        join.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(joins, server.events("join").size());
    }

    @Test
    public void votesOfAFinishedMeetingAreListed() throws Exception {
        login("13800000001", "abc12345");
        AppointListActivity list = launch(AppointListActivity.class, new Intent());
        // Lets the first page load run before switching to the ended tab.
        idle();
        list.findViewById(R.id.ll_end_fg).performClick();
        waitUntil("the ended rows", () -> text(list).contains("项目复盘"));
        RecyclerView rows = list.findViewById(R.id.rcv_appoint_list);
        clickRow(rows, 0);
        AppointmentDetailActivity detail = next(AppointmentDetailActivity.class);
        waitUntil("the detail", () -> text(detail).contains("上线项目复盘"));
        // The detail text is the failure message, so a mismatch shows what the screen held.
        assertTrue(text(detail), text(detail).contains("投票：\n查看投票\n"));
        detail.findViewById(R.id.tv_vote_appoint_detail).performClick();
        AppointVoteListActivity votes = next(AppointVoteListActivity.class);
        LinearLayout voteRows = votes.findViewById(R.id.ll_vote_list);
        // The vote list has exactly two vote rows once both have been added to the LinearLayout.
        waitUntil("the votes", () -> voteRows.getChildCount() == 2);
        assertTrue(text(votes).contains("是否采用新的发布流程"));
        assertTrue(text(votes).contains("复盘会后续议题"));
    }
}
