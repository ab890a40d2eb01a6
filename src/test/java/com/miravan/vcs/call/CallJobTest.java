/*
 * Runs a call as user 1001 against the test server's MCU, which records each participant, and
 * checks both the app's screens and what the MCU holds. Most tests start with joinCall, which logs
 * in, places the call and waits for the MCU's ack. A second participant is played through plain
 * HTTP calls to the MCU client API: it fetches a token, then the presentation JPEG. The room is
 * ended after each test so the next one starts without it. The ringing-screen test launches its
 * screen directly and places no call.
 */
package com.miravan.vcs.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.call.CallOutgoingActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;


import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.Mcu;

/** Join and leave a call, ringing screen, in-call controls, content share, media statistics. */
public class CallJobTest extends AppTestBase {
    /**
     * All tests share this one room.
     */
    private static final String ROOM = "8001001";

    /**
     * Clicks, then runs the queued main-looper work, so the dialogs, popups and icon changes a
     * click causes exist before the next line looks for them.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void endMeeting() {
        // This runs even when a test has already hung up or ended the room itself.
        server.endConference(ROOM);
    }

    /** 张伟 (1001) joins as host the way every join screen does, and the MCU answers and acks the call. */
    private static CallActivity joinCall() throws Exception {
        login("13800000001", "abc12345");
        // Places the outgoing call with the room and the pin the same way the join screens do.
        SVOCRallavexUtils.callOutGoingAppointment(app(), ROOM, "888888");
        CallActivity call = next(CallActivity.class);
        // Two seconds of looper time let the call setup run before the MCU is polled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The wait passes only once the MCU lists user 1001 and has recorded exactly one ack for
        // it.
        waitUntil("the call acked", () -> me() != null && me().acks == 1);
        return call;
    }

    /**
     * Scans the room's participants for user 1001. It returns null while the room does not exist
     * or the user has not joined it yet.
     */
    private static Mcu.Part me() {
        Mcu.Conf c = server.conference(ROOM);
        if (c != null) {
            for (Mcu.Part p : c.participants()) {
                if (p.userId == 1001) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The other side: a plain MCU client call, answering "code body". */
    private static String mcu(String method, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/client/v2/conferences/" + ROOM + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        int code = c.getResponseCode();
        // Codes of 400 and up carry their body on the error stream. The \A delimiter reads the
        // whole body as one token, and an empty body gives only the code and a space, as in "200
        // ".
        try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            return code + " " + (s.hasNext() ? s.useDelimiter("\\A").next() : "");
        }
    }

    /**
     * Reads the resource id the image's drawable was created from, so icon states are compared as
     * drawable ids.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void joinPlacesTheCallAndHangUpReleasesTheToken() throws Exception {
        CallActivity call = joinCall();
        // The MCU holds the participant's display name and a call uuid.
        assertEquals("张伟", me().displayName);
        assertNotNull(me().callUuid);
        assertEquals("会议号:" + ROOM, ((TextView) call.findViewById(R.id.tv_meeting_title_call_ac)).getText().toString());

        click(call.findViewById(R.id.ll_exit_call_ac));
        // The exit button asks for confirmation; the positive button confirms.
        click(((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Hanging up releases the MCU token, after which the server no longer has the conference.
        waitUntil("the MCU token released", () -> server.conference(ROOM) == null);
        // Five seconds of looper time let the screen finish after the release.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(call.isFinishing());
    }

    @Test
    public void meetingEndedOnTheServerClosesTheCall() throws Exception {
        CallActivity call = joinCall();
        // Ending the room on the server must reach the app, which shows the hang-up toast and
        // closes the call screen.
        server.endConference(ROOM);
        waitUntil("the hang-up", () -> "您已经被挂断".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(call.isFinishing());
    }

    @Test
    public void outgoingRingingScreenShowsTheCalleeUntilHangUp() {
        // The ringing screen gets the callee's name as an extra, with no login and no server.
        CallOutgoingActivity ring = launch(CallOutgoingActivity.class,
                new Intent(app(), CallOutgoingActivity.class).putExtra("appointmentName", "李娜"));
        assertEquals("李娜", ((TextView) ring.findViewById(R.id.tv_name_call_outcoming_ac)).getText().toString());
        // While shown, the screen is registered in the application's listener set.
        assertTrue(AppApplication.mfwEvListenerSet.contains(ring));
        click(ring.findViewById(R.id.iv_hang_call_outcoming_ac));
        assertTrue(ring.isFinishing());
    }

    @Test
    public void controlsMuteMicCameraSpeakerAndHideLocalView() throws Exception {
        CallActivity call = joinCall();
        // The mic toggles: one click closes it and a second reopens it.
        click(call.findViewById(R.id.ll_voice_call_ac));
        assertEquals(R.drawable.meeting_voice_close, icon(call, R.id.iv_voice_call_ac));
        click(call.findViewById(R.id.ll_voice_call_ac));
        assertEquals(R.drawable.meeting_voice_open, icon(call, R.id.iv_voice_call_ac));

        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        click(call.findViewById(R.id.ll_loudspearker_call_ac));
        assertEquals(R.drawable.meeting_loudspeaker_close, icon(call, R.id.iv_loudspearker_call_ac));
        // One click turns the speaker off in both the icon and the AudioManager.
        assertTrue(!audio.isSpeakerphoneOn());

        // The camera off: the statistics panel shows the local video stopped.
        click(call.findViewById(R.id.ll_camera_call_ac));
        assertEquals(R.drawable.meeting_camera_close, icon(call, R.id.iv_camera_call_ac));
        click(call.findViewById(R.id.ll_media_statistics_call_ac));
        View stats = call.findViewById(R.id.rcv_media_call_ac);
        // The statistics refresh on looper time, so each poll moves the clock 20 ms before
        // reading.
        waitUntil("the statistics", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return visibleText(stats).contains("呼出视频");
        });
        // With the camera off, the outgoing video resolution reads 0x0.
        assertTrue(visibleText(stats), visibleText(stats).contains("0x0"));

        click(call.findViewById(R.id.ll_switch_camera_call_ac));
        // The switch-camera button opens a popup menu of five items, and its text is each item
        // followed by a newline.
        View more = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("聊天\n投票\n举手\n切换摄像头\n关闭本地画面\n", visibleText(more));
        // The fifth item hides the local preview.
        click(more.findViewById(R.id.tv_popup_item5));
        assertEquals(View.GONE, call.findViewById(R.id.LocalSurfaceView).getVisibility());
    }

    @Test
    public void sharedPdfReachesTheOtherParticipantUntilStopped() throws Exception {
        CallActivity call = joinCall();
        // The other participant joins before the share so that someone can fetch the presentation.
        String token = otherParticipantToken();

        click(call.findViewById(R.id.ll_send_content_call_ac));
        click(shownDialog().findViewById(R.id.tv_send_item_pdf));
        // The picker intent is peeked, not consumed, then answered with the file through
        // receiveResult.
        Intent picker = shadowOf(call).peekNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        File pdf = new File(app().getCacheDir(), "slides.pdf");
        try (OutputStream out = new FileOutputStream(pdf)) {
            // The file holds just a PDF header and end marker.
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
        shadowOf(call).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // presentation returns bytes only once the MCU holds a frame for the share.
        waitUntil("a frame for the other participant", () -> presentation(token) != null);
        // While sharing, the share icon switches to its stop state.
        assertEquals(R.drawable.ic_meeting_noshare, icon(call, R.id.iv_send_content_call_ac));

        click(call.findViewById(R.id.ll_send_content_call_ac));
        // A second click stops the share, after which the MCU answers the presentation fetch with
        // a status other than 200.
        waitUntil("the share stopped", () -> presentation(token) == null);
        assertEquals(R.drawable.ic_meeting_share, icon(call, R.id.iv_send_content_call_ac));
    }

    @Test
    public void sharedPictureReachesTheOtherParticipantAsThePicture() throws Exception {
        CallActivity call = joinCall();
        String token = otherParticipantToken();
        View root = call.getWindow().getDecorView();
        click(call.findViewById(R.id.iv_participate_list_call_ac));
        waitUntil("the participants", () -> visibleText(root).contains("李娜"));
        // The participant icon toggles the list, so it is clicked once to open the list and once
        // more to close it.
        assertFalse(visibleText(root), visibleText(root).contains("[共享中]")); // nobody shares yet
        click(call.findViewById(R.id.iv_participate_list_call_ac));

        click(call.findViewById(R.id.ll_send_content_call_ac));
        click(shownDialog().findViewById(R.id.tv_send_item_picture));
        Intent picker = shadowOf(call).peekNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        // The source is a 640 by 360 red bitmap, written out as PNG.
        Bitmap red = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File png = new File(app().getCacheDir(), "red.png");
        try (OutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(call).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        byte[][] jpeg = new byte[1][];
        waitUntil("a frame for the other participant", () -> (jpeg[0] = presentation(token)) != null);
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg[0], 0, jpeg[0].length);
        // The frame the other side gets is 1280 wide, twice the source width. The three points
        // checked are the centre and two spots near the corners of a 1280 by 720 frame, so the
        // picture must fill the frame. Red must be above 220 and green and blue below 40, leaving
        // room for JPEG error.
        assertEquals(1280, frame.getWidth());
        for (int[] at : new int[][]{{640, 360}, {10, 10}, {1270, 710}}) {
            int c = frame.getPixel(at[0], at[1]);
            assertTrue(Integer.toHexString(c), Color.red(c) > 220 && Color.green(c) < 40 && Color.blue(c) < 40);
        }
        click(call.findViewById(R.id.iv_participate_list_call_ac));
        // After the share, the participant list marks the sharer.
        waitUntil("the sharer marked in the list", () -> visibleText(root).contains("张伟[共享中]"));
    }

    /** 李娜 (1002) joins from a plain MCU client; answers her token. */
    private static String otherParticipantToken() throws Exception {
        // The regex pulls the token value out of the JSON body; if it finds no match, replaceAll
        // returns the whole answer unchanged.
        return mcu("POST", "/request_token?display_name=1002&pin=1234", null).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** The presentation's JPEG as the other participant fetches it, or null while there is none. */
    private static byte[] presentation(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/client/v2/conferences/" + ROOM + "/presentation.jpeg").openConnection();
            c.setRequestProperty("token", token);
            // Any status other than 200 counts as no presentation.
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            // I/O errors are wrapped as unchecked so the method can be called inside waitUntil
            // lambdas.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void mediaStatisticsPanelShowsTheStreams() throws Exception {
        CallActivity call = joinCall();
        click(call.findViewById(R.id.ll_media_statistics_call_ac));
        View stats = call.findViewById(R.id.rcv_media_call_ac);
        // The wait ends once the incoming video row appears.
        waitUntil("the statistics", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return visibleText(stats).contains("呼入视频");
        });
        String text = visibleText(stats);
        // Outgoing video must show 1280x720, H264 and a bandwidth field. Incoming video must show
        // 0x0, and no field may print as null.
        assertTrue(text, text.contains("呼出视频") && text.contains("1280x720") && text.contains("编解码=H264") && text.contains("带宽"));
        assertTrue(text, text.contains("呼入视频") && text.contains("0x0") && !text.contains("null"));
        // A second click on the statistics button hides the panel again.
        click(call.findViewById(R.id.ll_media_statistics_call_ac));
        assertEquals(View.GONE, stats.getVisibility());
    }
}
