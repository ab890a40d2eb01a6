/*
 * Drives the WebRTC demo: a join with a wrong pin is refused, the right pin opens the call screen,
 * and the call's info, camera, mic, speaker, share and hang-up buttons are exercised. A second
 * participant, made over plain HTTP, listens to the room's event stream and fetches the presented
 * frame to prove the share reached the MCU. The request screen's buttons then request, refresh,
 * query and release a token and listen to events, checked through the UserInfo singleton, the stub
 * server and logcat tags.
 */
package com.miravan.vcs.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.webrtcdemo.CallRtcActivity;
import com.miravan.vcs.webrtcdemo.LoginRtcActivity;
import com.miravan.vcs.webrtcdemo.MainRtcActivity;
import com.miravan.vcs.webrtcdemo.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Mcu;

/** The WebRTC demo joins a room by pin, runs the call's buttons, presents an image, hangs up; its request screen asks the MCU. */
public class RtcDemoJobTest extends AppTestBase {
    /**
     * A read timeout of 0 turns OkHttp's read timeout off, so the event stream can stay open while
     * no events arrive.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build();

    @Test
    public void demoJoinsCallsPresentsHangsUpAndRequests() throws Exception {
        // Granted up front so the call screen and the image picker do not stop at permission
        // checks.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginRtcActivity login = launch(LoginRtcActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.RoomEditText)).setText("8001001");
        ((EditText) login.findViewById(R.id.PinEditText)).setText("0000");
        ((EditText) login.findViewById(R.id.UserNameEditText)).setText("演示用户");
        // Pin 0000 is wrong: the toast mentions the pin and no activity is started.
        login.findViewById(R.id.JoinButton).performClick();
        waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("pin"));
        assertNull(shadowOf(app()).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.PinEditText)).setText("1234");
        login.findViewById(R.id.JoinButton).performClick();
        CallRtcActivity call = next(CallRtcActivity.class);
        // The demo's own participant on the MCU, found by display name; get() throws if the join
        // has not reached the server.
        Mcu.Part me = server.conference("8001001").participants().stream().filter(p -> "演示用户".equals(p.displayName)).findFirst().get();
        waitUntil("the call and its ack", () -> {
            // Each poll idles the main looper 100 ms so the call's posted work runs; acks > 0
            // means the server has received at least one ack from this participant.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return me.acks > 0;
        });

        // A second participant listens to the room's event stream.
        String mcu = server.baseUrl() + "/api/client/v2/conferences/8001001/";
        // Requests a token for a second participant with the pin header and reads it from
        // result.token.
        String other = JSON.parseObject(HTTP.newCall(new Request.Builder().url(mcu + "request_token").header("pin", "1234")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"display_name\":\"旁听\"}")).build())
                .execute().body().string()).getJSONObject("result").getString("token");
        // A StringBuffer because the reader thread appends to it while the test thread searches
        // it.
        StringBuffer events = new StringBuffer();
        BufferedReader sse = new BufferedReader(new InputStreamReader(HTTP.newCall(new Request.Builder()
                .url(mcu + "events?token=" + other).build()).execute().body().byteStream(), "UTF-8"));
        // Every line is kept with its '\n' so the pattern below can match the id line followed by
        // the event line.
        new Thread(() -> sse.lines().forEach(l -> events.append(l).append('\n'))).start();

        call.findViewById(R.id.iv_info_call_ac).performClick();
        TextView hud = call.findViewById(R.id.hud_stat_video_send);
        // The info button shows the statistics overlay; 1280 is the sent video width while the
        // camera is on.
        waitUntil("the statistics", () -> hud.getText().toString().contains("Width=1280"));
        call.findViewById(R.id.ll_switch_camera_call_ac).performClick();
        call.findViewById(R.id.ll_camera_call_ac).performClick();
        // With the camera off, the local view is still shown and the statistics drop to width 0.
        assertTrue(call.findViewById(R.id.iv_local_view).isShown());
        waitUntil("the statistics without video", () -> hud.getText().toString().contains("Width=0"));
        call.findViewById(R.id.ll_voice_call_ac).performClick();
        call.findViewById(R.id.ll_loudspearker_call_ac).performClick();
        // After one click each, mic and loudspeaker both show their closed icons.
        assertEquals(R.drawable.meeting_voice_close, icon(call, R.id.iv_voice_call_ac));
        assertEquals(R.drawable.meeting_loudspeaker_close, icon(call, R.id.iv_loudspearker_call_ac));

        File jpeg = File.createTempFile("slide", ".jpg");
        // A 64×48 JPEG written to a temporary file serves as the slide to present.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        call.findViewById(R.id.ll_share_call_ac).performClick();
        // Sharing starts an ACTION_OPEN_DOCUMENT picker for a result; the test answers it with the
        // file's URI.
        Intent pick = shadowOf(call).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(call).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitUntil("the frame", () -> events.indexOf("event: presentation_frame") >= 0);
        // In the stream the id line comes just before the presentation_frame event; the frame is
        // fetched by that id.
        Matcher id = Pattern.compile("id: (\\S+)\nevent: presentation_frame").matcher(events);
        assertTrue(id.find());
        byte[] frame = HTTP.newCall(new Request.Builder().url(mcu + "presentation.jpeg?id=" + id.group(1) + "&token=" + other).build())
                .execute().body().bytes();
        // Joins the first two bytes big-endian; & 0xFF undoes byte sign extension, so 0xFF and
        // 0xD8 give 0xFF00 | 0xD8 = 0xFFD8, the JPEG start marker.
        assertEquals(0xFFD8, (frame[0] & 0xFF) << 8 | (frame[1] & 0xFF));
        // While presenting, the share label switches to its cancel text.
        assertEquals("取消共享", ((TextView) call.findViewById(R.id.tv_share_call_ac)).getText().toString());

        call.findViewById(R.id.ll_hung_up_call_ac).performClick();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hang-up asks for confirmation; done when the activity is finishing and the server has
        // dropped this participant's uuid.
        waitUntil("the hang-up", () -> call.isFinishing() && !server.conference("8001001").parts.containsKey(me.uuid));
        // Releases the listener's token; the response is closed at once.
        HTTP.newCall(new Request.Builder().url(mcu + "release_token?token=" + other).post(RequestBody.create(null, new byte[0])).build()).execute().close();

        MainRtcActivity main = launch(MainRtcActivity.class, new Intent());
        main.findViewById(R.id.btn_request_token).performClick();
        // Requesting a token creates conference 333333 on the stub server and stores the token in
        // the UserInfo singleton.
        waitUntil("the token", () -> server.conference("333333") != null && UserInfo.getInstance().getToken().length() > 0);
        String token = UserInfo.getInstance().getToken();
        main.findViewById(R.id.btn_refresh_token).performClick();
        waitUntil("the new token", () -> !token.equals(UserInfo.getInstance().getToken()));
        main.findViewById(R.id.btn_confrence_status).performClick();
        // The status reply is logged under this tag; a count of 1 is the request screen's own
        // participant.
        waitUntil("the status", () -> logged("aaa-MainRtcActivity", "\"participant_count\":1"));
        main.findViewById(R.id.btn_listen_event).performClick();
        waitUntil("the event stream", () -> logged("aaa-SSEHandler", "participant_create"));
        main.findViewById(R.id.btn_calls).performClick();
        // The calls button only shows a not-finished toast.
        assertEquals("未完成", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_disconnect).performClick();
        waitUntil("the release", () -> UserInfo.getInstance().getToken() == null);
        // Disconnecting clears the stored token and the server removes the conference.
        assertNull(server.conference("333333"));

        // Listening again after the release gets the new stream's events.
        main.findViewById(R.id.btn_request_token).performClick();
        waitUntil("a new token", () -> UserInfo.getInstance().getToken() != null);
        // Log entries so far are counted and skipped below, so only events from the second stream
        // satisfy the wait.
        int heard = ShadowLog.getLogsForTag("aaa-SSEHandler").size();
        main.findViewById(R.id.btn_listen_event).performClick();
        waitUntil("the second event stream", () -> ShadowLog.getLogsForTag("aaa-SSEHandler").stream().skip(heard)
                .anyMatch(l -> l.msg.contains("participant_create")));
        main.findViewById(R.id.btn_disconnect).performClick();
        waitUntil("the second release", () -> UserInfo.getInstance().getToken() == null);
    }

    /**
     * The resource id the ImageView's current drawable was created from.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True once any entry under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
