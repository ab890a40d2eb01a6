/*
 * Covers joining a room by number and password on the join screen, reached from home for a member
 * and from the start screen for a guest. The member test seeds a full history of ten rooms in
 * shared preferences and is refused a wrong password. It then joins and checks that the room just
 * joined heads the history while the size stays ten. The guest test is refused an unknown number,
 * then joins and checks the server's anonymous-join event. It also checks that the app's XMPP
 * connection authenticates as the user id from that event.
 */
package com.miravan.vcs.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Join by room number and password, as a member (with the kept room history) or as a guest. */
public class JoinByNumberJobTest extends AppointTestBase {

    @Test
    public void memberIsRefusedAWrongPasswordThenJoinsAndTheRoomLeadsTheTenKept() throws Exception {
        login("13800000002", "abc12345");
        AppointRoomData kept = new AppointRoomData();
        List<AppointRoomData.AppointRoomBean> rooms = new ArrayList<>();
        // The rooms are 7000000 to 7000009 in order, so index 0 holds 7000000 and index 9 holds
        // 7000009, and the history is full before the join.
        for (int i = 0; i < 10; i++) {
            AppointRoomData.AppointRoomBean room = new AppointRoomData.AppointRoomBean();
            room.setRoomNumber("700000" + i);
            rooms.add(room);
        }
        kept.setList(rooms);
        // The list is stored as JSON under the preference name and key that the join screen reads
        // and rewrites.
        SharedPreferencesTools.getSPInstance(app()).setSharedPreferences("historyRoomName", "historyRoomKey", GsonTools.objectToJson(kept));

        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_join).performClick();
        AppointNumbActivity join = next(AppointNumbActivity.class);
        ((EditText) join.findViewById(R.id.et_appoint_number)).setText("8001001");
        ((EditText) join.findViewById(R.id.et_appoint_password)).setText("9999");
        join.findViewById(R.id.btn_join_appoint).performClick();
        // The refusal arrives as a toast, and the screen must stay open so the member can retry.
        waitUntil("the refusal", () -> "会议密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(join.isFinishing());

        ((EditText) join.findViewById(R.id.et_appoint_password)).setText("1234");
        // A frame passes before the second click so it is not lost.
        idle();
        join.findViewById(R.id.btn_join_appoint).performClick();
        assertCallOpens("8001001");
        AppointRoomData history = GsonTools.jsonToBean(SharedPreferencesTools.getSPInstance(app())
                .getSharedPreferences("historyRoomName", "historyRoomKey"), AppointRoomData.class);
        // After joining 8001001, that room takes index 0 and the ten seeded rooms shift down one.
        // 7000009 falls off, so index 9 holds 7000008 and the size stays 10.
        assertEquals(10, history.getList().size());
        assertEquals("8001001", history.getList().get(0).getRoomNumber());
        assertEquals("7000008", history.getList().get(9).getRoomNumber());
    }

    @Test
    public void guestJoinsFromTheStartScreenWithTheGuestLoginAndXmpp() throws Exception {
        StartActivity start = launch(StartActivity.class, new Intent());
        start.findViewById(R.id.btn_join).performClick();
        AppointNumbActivity join = next(AppointNumbActivity.class);
        // For a guest, the name field is filled in beforehand with this prefix.
        assertTrue(((EditText) join.findViewById(R.id.et_appoint_name)).getText().toString().startsWith("访客"));
        ((EditText) join.findViewById(R.id.et_appoint_number)).setText("8001001001"); // past the int range
        // The app must still send this number and show the unknown-room toast rather than fail
        // while reading it.
        join.findViewById(R.id.btn_join_appoint).performClick();
        waitUntil("the unknown room", () -> "会议号不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) join.findViewById(R.id.et_appoint_number)).setText("8001001");
        idle();
        ((EditText) join.findViewById(R.id.et_appoint_password)).setText("1234");
        join.findViewById(R.id.btn_join_appoint).performClick();
        assertCallOpens("8001001");

        // The last anonymous-join event is the one from this click.
        JsonObject joined = server.events("joinAnonymous").get(server.events("joinAnonymous").size() - 1);
        assertEquals("8001001", joined.get("room").getAsString());
        // The user id the server recorded must equal the XMPP username saved in the login info, so
        // the guest login stored the account the server gave.
        assertEquals(joined.get("userId").getAsString(), SharedPreferencesUtil.getUserLoginInfo().getXmppUsername());
        // An XMPP user has the form id@domain, hence the prefix check that ends with "@".
        waitUntil("the guest's XMPP login", () -> AppApplication.xmppConnection != null && AppApplication.xmppConnection.isAuthenticated()
                && AppApplication.xmppConnection.getUser().startsWith(joined.get("userId").getAsString() + "@"));
    }
}
