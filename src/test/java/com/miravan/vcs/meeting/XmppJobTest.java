package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Home's XMPP login publishes the presence sign, pushes reach the broadcast, a login elsewhere forces the exit. */
public class XmppJobTest extends InMeetingTestBase {

    @Test
    public void presenceMessagesAndLoginElsewhere() throws Exception {
        AppApplication.exitXmpp(); // as a fresh process: no session left by earlier tests
        login("13900000006", "abc12345");
        String user = SharedPreferencesUtil.getUserLoginInfo().getXmppUsername();
        String password = SharedPreferencesUtil.getUserLoginInfo().getXmppPassword();
        List<String> broadcasts = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("xmpp_message"));
            }
        }, new IntentFilter("com.miravan.xmpp.msg"));
        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);

        // Another device of the same account sees the app's presence with the compound status as its sign.
        XMPPConnection other = connect(user, password, "probe");
        PacketCollector presences = other.createPacketCollector(new PacketTypeFilter(Presence.class));
        other.sendPacket(new Presence(Presence.Type.available));
        Presence sign;
        do {
            sign = (Presence) presences.nextResult(5000);
        } while (!sign.getFrom().endsWith("/Android"));
        assertEquals(Presence.Type.available, sign.getType());
        assertEquals("2", sign.getStatus());

        // A server push (chat) marks the message icon; a headline reaches the same broadcast.
        ImageView messages = (ImageView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.title_bar)).getChildAt(1)).getChildAt(0);
        server.push(1006, 3029, null);
        waitUntil("the new-message icon", () -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.ic_message_new);
        Message headline = new Message(user + "@127.0.0.1/Android", Message.Type.headline);
        headline.setBody("{\"msgType\":3001,\"msgData\":null}");
        other.sendPacket(headline);
        waitUntil("the headline broadcast", () -> broadcasts.contains(headline.getBody()));
        assertTrue(broadcasts.toString(), broadcasts.get(0).contains("3029"));
        other.disconnect();

        // The same account logging in with the app's resource elsewhere ends this session for good:
        // a later login here gets its XMPP session again.
        XMPPConnection elsewhere = connect(user, password, "Android");
        nextOf(StartActivity.class);
        assertEquals("您的账号在其他设备登录，如非本人操作，则密码可能已泄露，请尽快修改密码",
                visibleText(shownDialog().getWindow().getDecorView()).split("\n")[0]);
        assertNull(SharedPreferencesUtil.getUserLoginInfo());
        elsewhere.disconnect();
        Thread.sleep(2000); // time for a reconnection of the closed session to begin (Smack counts down from 1 s)
        login("13900000006", "abc12345");
        launch(HomeActivity.class, new Intent());
        waitUntil("the XMPP login after logging in again", () -> AppApplication.getXmppStatus() == 1);
    }

    private static XMPPConnection connect(String user, String password, String resource) throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "127.0.0.1");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(false);
        config.setSendPresence(false);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        c.login(user, password, resource);
        return c;
    }
}
