// Stand-in meeting server (stubs/server): its XMPP side, over Smack 3.2.1 against the prosody of
// stubs/xmpp. Registers the data file's users in-band, and sends the pushes the real server sends:
// chat messages {msgType, msgData} to a user, and messages to a meeting's MUC room
// <room>@conference.<host>, which it joins as its own user (recording the whiteboard strokes, subject
// 4000, that the app sends there).
package stubserver;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

final class XmppPush {
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private final BiConsumer<String, Message> roomListener;
    private XMPPConnection conn;
    private final Map<String, MultiUserChat> rooms = new HashMap<>();
    private final Map<String, PacketListener> listeners = new HashMap<>();

    XmppPush(String host, int port, String user, String password, BiConsumer<String, Message> roomListener) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.roomListener = roomListener;
    }

    String domain() {
        return host;
    }

    private XMPPConnection connect() throws XMPPException {
        ConnectionConfiguration cfg = new ConnectionConfiguration(host, port, host);
        cfg.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        cfg.setReconnectionAllowed(false);
        cfg.setRosterLoadedAtLogin(false);
        cfg.setSendPresence(true);
        XMPPConnection c = new XMPPConnection(cfg);
        c.connect();
        return c;
    }

    /** Creates the account unless it exists; false when prosody can't be reached. */
    boolean register(String name, String pass) {
        XMPPConnection c = null;
        try {
            c = connect();
            try {
                c.getAccountManager().createAccount(name, pass);
            } catch (XMPPException e) {
                if (e.getXMPPError() == null || !"conflict".equals(e.getXMPPError().getCondition())) throw e;
            }
            return true;
        } catch (XMPPException e) {
            StubServer.log("xmpp: register " + name + " failed: " + e.getMessage());
            return false;
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private synchronized XMPPConnection conn() throws XMPPException {
        if (conn == null || !conn.isConnected()) {
            register(user, password);
            conn = connect();
            // A resource of its own, so stub servers of parallel runs sharing prosody do not log each other out.
            conn.login(user, password, "stubserver-" + Long.toHexString(System.nanoTime()));
            rooms.clear();
        }
        return conn;
    }

    /** Chat message with the JSON body to <xmppUsername>@host. */
    synchronized boolean toUser(String xmppUsername, JsonObject body) {
        try {
            Message m = new Message(xmppUsername + "@" + host, Message.Type.chat);
            m.setBody(body.toString());
            conn().sendPacket(m);
            return true;
        } catch (Exception e) {
            StubServer.log("xmpp: to " + xmppUsername + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Joins the room (once) so that its messages are recorded and pushes can be sent there. */
    synchronized MultiUserChat join(String room) throws XMPPException {
        MultiUserChat muc = rooms.get(room);
        if (muc == null || !muc.isJoined()) {
            if (muc != null) muc.removeMessageListener(listeners.get(room));
            muc = new MultiUserChat(conn(), room + "@conference." + host);
            DiscussionHistory h = new DiscussionHistory();
            h.setMaxStanzas(0);
            muc.join("0-会议服务", "", h, SmackConfiguration.getPacketReplyTimeout());
            PacketListener l = p -> roomListener.accept(room, (Message) p);
            muc.addMessageListener(l);
            listeners.put(room, l);
            rooms.put(room, muc);
        }
        return muc;
    }

    synchronized boolean toRoom(String room, JsonObject body) {
        try {
            MultiUserChat muc = join(room);
            Message m = muc.createMessage();
            m.setBody(body.toString());
            muc.sendMessage(m);
            return true;
        } catch (Exception e) {
            StubServer.log("xmpp: to room " + room + " failed: " + e.getMessage());
            return false;
        }
    }

    synchronized void leave(String room) {
        MultiUserChat muc = rooms.remove(room);
        // Smack keeps a left room's listener on the connection: without this a later meeting in the
        // room would record every message once more.
        if (muc != null) muc.removeMessageListener(listeners.remove(room));
        try {
            if (muc != null && muc.isJoined()) muc.leave();
        } catch (IllegalStateException e) {
            StubServer.log("xmpp: leave " + room + " failed: " + e.getMessage());
        }
    }

    synchronized void close() {
        if (conn != null) conn.disconnect();
        conn = null;
        rooms.clear();
    }
}
