package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.xmpp.xmppUtils.XmppUtil;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** J38: the host opens the participant list, mutes and removes another participant. */
public class HostControlsJobTest extends AppTestBase {

    /** Logs in, brings XMPP up as HomeActivity does, and joins the room from the join screen. */
    static CallActivity enterMeeting(String user, String room, String password) throws Exception {
        login(user, "abc12345");
        System.out.println("T0 " + System.currentTimeMillis());
        XmppUtil.loginXMPP(app());
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        System.out.println("T1 " + System.currentTimeMillis());
        AppointNumbActivity join = launch(AppointNumbActivity.class,
                new Intent(app(), AppointNumbActivity.class).putExtra("isLogined", true));
        ((EditText) join.findViewById(R.id.et_appoint_number)).setText(room);
        ((EditText) join.findViewById(R.id.et_appoint_password)).setText(password);
        join.findViewById(R.id.btn_join_appoint).performClick();
        Intent[] started = new Intent[1];
        waitUntil("the call screen", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(CallActivity.class.getName()));
        return launch(CallActivity.class, started[0]);
    }

    /** A second participant on the MCU, as another client's request_token makes one. */
    static void otherJoins(String room, int userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/client/v2/conferences/" + room
                + "/request_token?display_name=" + userId).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    static View withText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void clickRow(View root, String text) {
        View v = withText(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void hostMutesAndRemovesAParticipant() throws Exception {
        CallActivity call = enterMeeting("13800000003", "8001002", "666666");
        View root = call.getWindow().getDecorView();
        otherJoins("8001002", 1002);
        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        TextView title = call.findViewById(R.id.tv_title_list_call_ac);
        waitUntil("both participants", () -> "参会者(2/2)".contentEquals(title.getText()) && withText(root, "李娜") != null);

        clickRow(root, "李娜");
        shownDialog().findViewById(R.id.tv_alert_item1).performClick();
        waitUntil("the mute", () -> server.events("mute").size() == 1);
        assertEquals(1002, server.events("mute").get(0).get("userId").getAsInt());
        waitUntil("the muted state in the list", () -> server.conference("8001002").participants().stream().anyMatch(p -> p.muted == 1));

        clickRow(root, "李娜");
        assertEquals("挂断", ((TextView) shownDialog().findViewById(R.id.tv_alert_item3)).getText().toString());
        shownDialog().findViewById(R.id.tv_alert_item3).performClick();
        waitUntil("the removal shown in the list", () -> "参会者(1/1)".contentEquals(title.getText()));
        assertTrue(server.events("kickaway").size() == 1);
    }
}
