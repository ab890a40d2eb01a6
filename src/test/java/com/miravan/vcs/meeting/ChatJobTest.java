/*
 * Exercises in-meeting chat with a second real XMPP client standing in for 李娜. xmppLogin logs her
 * in over REST and XMPP, and she joins the room under the same host. The first test checks a
 * private message arriving in her chat listener, a room message recorded in the server's
 * conference log, and her room message shown in the call UI. The second test enters the call with
 * XMPP off and only checks that picking her sets the private-chat label. endMeeting disconnects
 * her and ends the conference after each test.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * In the meeting, 张伟 writes privately to 李娜 (picked in the participant list) and then to
 * everyone, and reads what 李娜 says to the room. 李娜 is a second XMPP client in the meeting room.
 */
public class ChatJobTest extends InMeetingTestBase {
    private static final String ROOM = "8001004";
    /**
     * Kept in a field so endMeeting can disconnect it even when the test fails midway.
     */
    private XMPPConnection lina;

    @After
    public void endMeeting() {
        // Null when the test never reached xmppLogin, as in the second test.
        if (lina != null) {
            lina.disconnect();
        }
        // Ends the conference on the server so the room starts empty for the next test using it.
        server.endConference(ROOM);
    }

    @Test
    public void privateAndGroupChatInTheMeetingRoom() throws Exception {
        CallActivity call = enterMeeting("13800000001", ROOM, "777777");
        View root = call.getWindow().getDecorView();
        // The call joins the meeting room asynchronously; Globals.getMuc() is non-null once it
        // has.
        waitUntil("the meeting room", () -> Globals.getMuc() != null);
        lina = xmppLogin("13800000002");
        BlockingQueue<Message> toLina = new LinkedBlockingQueue<>();
        // Only chat-type (private) messages are queued; room messages sent to her are not.
        lina.addPacketListener(p -> toLina.add((Message) p), new MessageTypeFilter(Message.Type.chat));
        MultiUserChat linaInRoom = new MultiUserChat(lina, ROOM + "@conference.127.0.0.1");
        // Her nick has the "userId-name" form, as "1001-张伟" in the conference log below.
        linaInRoom.join("1002-李娜");
        // The XMPP join alone does not add her to the MCU; this makes her a participant so the
        // list shows her.
        otherJoins(ROOM, 1002);

        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        waitUntil("李娜 in the list", () -> frame() && withText(root, "李娜") != null);
        clickText(root, "李娜");
        // The participant dialog's chat item turns the input into a private chat with her.
        shownDialog().findViewById(R.id.tv_alert_item_chat).performClick();
        send(call, "会后留一下");
        // poll returns null after ten seconds with no message, which then fails on getBody.
        Message got = toLina.poll(10, TimeUnit.SECONDS);
        JsonObject body = JsonParser.parseString(got.getBody()).getAsJsonObject();
        assertEquals("会后留一下", body.get("msgData").getAsString());
        // 1001 is 张伟's user id, the account of 13800000001.
        assertEquals(1001, body.get("fromUserId").getAsInt());

        call.findViewById(R.id.tv_chat_target).performClick(); // back to everyone
        send(call, "大家好");
        // msgType 1 entries in the conference log are the room messages; the sender is named in
        // the same "userId-name" form.
        waitUntil("the room message", () -> server.conference(ROOM).logs.stream().anyMatch(l -> l.get("msgType").getAsInt() == 1
                && "大家好".equals(l.get("content").getAsString()) && "1001-张伟".equals(l.get("fromName").getAsString())));
        Message say = linaInRoom.createMessage();
        say.setSubject("5000|2");
        say.setBody("{\"msgType\":5000,\"msgData\":\"收到\"}");
        linaInRoom.sendMessage(say);
        // Both the sent and the received line must be visible at once, so the room message did not
        // replace the earlier one.
        waitUntil("李娜's answer shown", () -> frame() && withText(root, "收到") != null && withText(root, "大家好") != null);
    }

    @Test
    public void privateChatOpensBeforeTheMeetingRoomIsJoined() throws Exception {
        // No XMPP session, so the call does not join the meeting room and has no chat panel yet.
        AppApplication.exitXmpp();
        // Clears any room left by an earlier test, so nothing shows a joined room.
        Globals.setMuc(null);
        login("13800000001", "abc12345");
        // Starts the call directly, skipping the XMPP login that enterMeeting does.
        SVOCRallavexUtils.callOutGoingAppointment(app(), ROOM, "777777");
        CallActivity call = nextCall();
        View root = call.getWindow().getDecorView();
        otherJoins(ROOM, 1002);

        call.findViewById(R.id.iv_participate_list_call_ac).performClick();
        waitUntil("李娜 in the list", () -> frame() && withText(root, "李娜") != null);
        clickText(root, "李娜");
        shownDialog().findViewById(R.id.tv_alert_item_chat).performClick();
        frame();
        // The label is set even though no chat panel has been opened, and clicking it cancels the
        // private target.
        assertEquals("私聊：李娜（点击取消）", ((TextView) call.findViewById(R.id.tv_chat_target)).getText().toString());
    }

    /**
     * Types into the chat input and taps send, whichever target is current.
     */
    private static void send(CallActivity call, String text) {
        ((EditText) call.findViewById(R.id.et_chat_input)).setText(text);
        call.findViewById(R.id.tv_chat_send).performClick();
    }

    /** Logs the user in over REST and then into XMPP with the login's XMPP account, as another client. */
    private static XMPPConnection xmppLogin(String mobile) throws Exception {
        // Every test user shares the password abc12345; the login answer carries the XMPP host,
        // port and account.
        JsonObject login = rest("/user/login", "{\"username\":\"" + mobile + "\",\"password\":\"abc12345\"}", null);
        String host = login.get("xmppServer").getAsString();
        // The host also serves as the XMPP service name.
        ConnectionConfiguration cfg = new ConnectionConfiguration(host, login.get("xmppPort").getAsInt(), host);
        cfg.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection x = new XMPPConnection(cfg);
        x.connect();
        // "test" is the XMPP resource, keeping this session apart from the app's own.
        x.login(login.get("xmppUsername").getAsString(), login.get("xmppPassword").getAsString(), "test");
        return x;
    }
}
