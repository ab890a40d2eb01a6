package com.miravan.vcs.xmpp.xmppUtils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.xmpp.xmppUtils.listener.CheckConnectionListener;
import com.miravan.vcs.xmpp.xmppUtils.listener.MsgListener;
import com.miravan.vcs.xmpp.xmppUtils.listener.MyPacketListener;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

/**
 * The app's XMPP session (Smack 3): login with the XMPP data of the stored login, message
 * delivery to the "com.miravan.xmpp.msg" broadcast, and the presence sign.
 */
public class XmppUtil {
    private static final String TAG = "aaa_xmpp";
    /** One fixed resource, so a login of the same account elsewhere closes this one (conflict). */
    private static final String RESOURCE = "Android";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static XMPPConnection current;
    private static CheckConnectionListener currentConnectionListener;
    private static MyPacketListener currentPacketListener;

    /**
     * Logs in on a background thread with xmppServer (host and service name), xmppPort,
     * xmppUsername and xmppPassword of SharedPreferencesUtil's login info; plain SASL without TLS.
     * A previous session of this class is closed first. Chat and normal messages reach MsgListener
     * through the chat manager, headline messages through a MyPacketListener; both broadcast the
     * body. Back on the main thread, AppApplication.xmppConnection is set and the status becomes 1
     * (3 when the login failed).
     */
    public static void loginXMPP(Context context) {
        final Context app = context.getApplicationContext();
        final UserLoginInfo info = SharedPreferencesUtil.getUserLoginInfo();
        if (info == null || TextUtils.isEmpty(info.getXmppServer()) || TextUtils.isEmpty(info.getXmppUsername())) {
            LogUtil.e(TAG, "loginXMPP(): no xmpp login data");
            return;
        }
        final String host = info.getXmppServer();
        final int port = info.getXmppPort();
        final String username = info.getXmppUsername();
        final String password = info.getXmppPassword();
        new Thread(() -> {
            synchronized (XmppUtil.class) {
                closeCurrent();
                XMPPConnection conn = null;
                try {
                    ConnectionConfiguration config = new ConnectionConfiguration(host, port, host);
                    config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                    config.setSASLAuthenticationEnabled(true);
                    config.setReconnectionAllowed(true);
                    SASLAuthentication.supportSASLMechanism("PLAIN", 0);
                    conn = new XMPPConnection(config) {
                        @Override
                        public synchronized void disconnect(Presence unavailablePresence) {
                            // A session the app closes stays closed: Smack 3.2.1 reads prosody's
                            // conflict as "(text)" and would reconnect it after the forced exit.
                            config.setReconnectionAllowed(false);
                            super.disconnect(unavailablePresence);
                        }
                    };
                    conn.connect();
                    conn.login(username, password, RESOURCE);

                    MsgListener msgListener = new MsgListener(app,
                            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
                    conn.getChatManager().addChatListener((chat, createdLocally) -> chat.addMessageListener(msgListener));
                    currentPacketListener = new MyPacketListener(packet -> msgListener.processMessage(null, (Message) packet));
                    conn.addPacketListener(currentPacketListener, new MessageTypeFilter(Message.Type.headline));
                    currentConnectionListener = new CheckConnectionListener(app);
                    conn.addConnectionListener(currentConnectionListener);
                    current = conn;
                    LogUtil.i(TAG, "loginXMPP(): logged in as " + username + " on " + host + ":" + port);
                    final XMPPConnection connected = conn;
                    MAIN.post(() -> {
                        AppApplication.xmppConnection = connected;
                        AppApplication.setXmppStatus(1);
                    });
                } catch (Exception e) {
                    LogUtil.e(TAG, "loginXMPP(): " + e.getMessage());
                    if (conn != null) {
                        conn.disconnect();
                    }
                    MAIN.post(() -> AppApplication.setXmppStatus(3));
                }
            }
        }, "xmpp-login").start();
    }

    private static void closeCurrent() {
        if (current == null) {
            return;
        }
        current.removeConnectionListener(currentConnectionListener);
        currentPacketListener.setValid(false);
        current.disconnect();
        current = null;
    }

    /**
     * Publishes the presence: code 0 online, 1 free to chat, 2 busy, 3 away, 4 extended away,
     * 5 offline (unavailable); the sign is the presence status text.
     */
    public static void changeSign(XMPPConnection connection, int code, String sign) {
        Presence presence;
        if (code == 5) {
            presence = new Presence(Presence.Type.unavailable);
        } else {
            presence = new Presence(Presence.Type.available);
            Presence.Mode[] modes = {Presence.Mode.available, Presence.Mode.chat, Presence.Mode.dnd,
                    Presence.Mode.away, Presence.Mode.xa};
            presence.setMode(code >= 0 && code < modes.length ? modes[code] : Presence.Mode.available);
        }
        presence.setStatus(sign);
        connection.sendPacket(presence);
    }
}
