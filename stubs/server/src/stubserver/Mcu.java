// Stand-in meeting server (stubs/server): the MCU client API the app's webrtcdemo NetworkClient and
// CallActivity/CallRtcActivity call under /api/client/v2/conferences/<room>/: request_token (room
// pin check), refresh_token, release_token, conference_status, participants/<uuid>/calls (an SDP
// answer built from the offer), calls/<uuid>/ack and disconnect, presentation (a posted JPEG frame)
// and presentation.jpeg, and the server-sent event stream events?token=. Also holds the running
// meetings (Conf), shared with the REST side.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Mcu {
    static final Object STREAMED = new Object();
    private static final String C = "/api/client/v2/conferences/([^/]+)";

    /** One participant of a meeting on the MCU. */
    public static final class Part {
        public final String uuid = StubServer.randomId();
        public final long joined = System.currentTimeMillis();
        public String displayName;
        public String token;
        public int userId;
        public int role;
        public int muted;
        public int handUp;
        public String callUuid;
        public String presentationUuid;
        public int acks;
        OutputStream sse;
        boolean gone;
    }

    /** A running meeting: room, cid, host, participants, invitees, whiteboard and chat logs, frames. */
    public static final class Conf {
        public final String cid = "c" + Long.toHexString(System.nanoTime());
        public final String roomNumber;
        public final JsonObject room;
        public final long startTime = System.currentTimeMillis();
        public int hostUserId;
        public final Map<String, Part> parts = new ConcurrentHashMap<>();
        public final Set<Integer> invited = new LinkedHashSet<>();
        public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
        public String whiteboardBy;
        public String presenter;
        final Map<String, byte[]> frames = new LinkedHashMap<>();

        Conf(String roomNumber, JsonObject room) {
            this.roomNumber = roomNumber;
            this.room = room;
        }

        public List<Part> participants() {
            return new ArrayList<>(parts.values());
        }
    }

    private final StubServer s;
    private final Map<String, Conf> confs = new ConcurrentHashMap<>();
    private long eventId;

    Mcu(StubServer s) {
        this.s = s;
        s.route("POST", C + "/request_token", false, this::requestToken);
        // Each refresh replaces the token, but no token here ever lapses and the "120" is only
        // reported back, unlike a real MCU, which stops honouring a token that is not refreshed
        // before it expires.
        s.route("POST", C + "/refresh_token", false, r -> withPart(r, (c, p) -> {
            tokens(c, p);
            return ok(Json.obj("token", p.token, "expires", "120"));
        }));
        s.route("POST", C + "/release_token", false, r -> withPart(r, (c, p) -> {
            leave(c, p);
            return ok("OK");
        }));
        s.route("GET", C + "/conference_status", false, r -> {
            Conf c = conf(r.g(1));
            if (c == null) return fail(404, "Conference not found");
            // Locked, guests_muted and presentation_allowed are fixed values here; only the
            // participant count and name come from the meeting, where a real MCU reports the
            // conference's actual state.
            return ok(Json.obj("started", true, "locked", false, "guests_muted", false, "participant_count", c.parts.size(),
                    "presentation_allowed", true, "conference_name", c.roomNumber));
        });
        s.route("POST", C + "/participants/([^/]+)/calls", false, r -> withPart(r, (c, p) -> calls(r, c, p)));
        s.route("POST", C + "/participants/([^/]+)/calls/([^/]+)/ack", false, r -> withPart(r, (c, p) -> {
            if (!r.g(3).equals(p.callUuid)) return fail(404, "call not found");
            p.acks++;
            return ok(true);
        }));
        s.route("POST", C + "/participants/([^/]+)/calls/([^/]+)/disconnect", false, r -> withPart(r, (c, p) -> {
            String call = r.g(3);
            if (call.equals(p.presentationUuid)) {
                p.presentationUuid = null;
                stopPresentation(c, p);
            } else if (call.equals(p.callUuid)) {
                p.callUuid = null;
                event(p, "call_disconnected", Json.obj("call_uuid", call, "reason", "Call disconnected"));
            } else {
                return fail(404, "call not found");
            }
            return ok(true);
        }));
        s.route("POST", C + "/presentation", false, r -> withPart(r, (c, p) -> presentation(r, c, p)));
        s.route("GET", C + "/presentation\\.jpeg", false, r -> withPart(r, (c, p) -> {
            byte[] f;
            synchronized (c.frames) {
                f = c.frames.get(r.query.getOrDefault("id", ""));
                if (f == null && !c.frames.isEmpty()) f = new ArrayList<>(c.frames.values()).get(c.frames.size() - 1);
            }
            return f == null ? fail(404, "no presentation") : new StubServer.Reply(200, "image/jpeg", f);
        }));
        s.route("GET", C + "/events", false, this::events);
    }

    private interface PartHandler {
        Object handle(Conf c, Part p) throws Exception;
    }

    static JsonObject ok(Object result) {
        return Json.obj("status", "success", "result", result);
    }

    static StubServer.Reply fail(int status, String msg) {
        return StubServer.Reply.json(status, Json.obj("status", "failed", "result", msg));
    }

    public Conf conf(String roomNumber) {
        return roomNumber == null ? null : confs.get(roomNumber);
    }

    Conf byCid(String cid) {
        for (Conf c : confs.values()) if (c.cid.equals(cid)) return c;
        return null;
    }

    /** The meeting running in the room, started now if none is (room: a room, support or live room of the data). */
    Conf start(String roomNumber, JsonObject room, int hostUserId) {
        Conf c = confs.computeIfAbsent(roomNumber, n -> {
            Conf nc = new Conf(n, room);
            nc.hostUserId = hostUserId;
            for (JsonObject v : Json.objs(s.data, "votes")) {
                if (roomNumber.equals(Json.str(v, "roomNumber")) && Json.str(v, "cid").isEmpty()) v.addProperty("cid", nc.cid);
            }
            s.record("conference", "room", n, "cid", nc.cid, "host", hostUserId);
            if (s.xmpp != null) {
                try {
                    s.xmpp.join(n);
                } catch (Exception e) {
                    StubServer.log("xmpp: join " + n + " failed: " + e.getMessage());
                }
            }
            return nc;
        });
        if (c.hostUserId == 0) c.hostUserId = hostUserId;
        return c;
    }

    /** Ends the meeting: 1002 to its room, disconnect to every participant's event stream. */
    void end(Conf c) {
        if (c == null || confs.remove(c.roomNumber) == null) return;
        s.pushToRoom(c.roomNumber, 1002, Json.obj("cid", c.cid, "roomNumber", c.roomNumber));
        for (Part p : c.participants()) {
            event(p, "disconnect", Json.obj("call_uuid", p.callUuid, "reason", "Conference ended"));
            close(p);
        }
        if (s.xmpp != null) s.xmpp.leave(c.roomNumber);
        s.record("conferenceEnd", "room", c.roomNumber, "cid", c.cid);
    }

    void closeAll() {
        for (Conf c : confs.values()) for (Part p : c.participants()) close(p);
    }

    /** The app's messages in the room: whiteboard strokes (subject 4000) and chat (5000) are logged. */
    void onRoomMessage(String room, Message m) {
        Conf c = conf(room);
        String subject = m.getSubject() == null ? "" : m.getSubject();
        if (c == null || m.getFrom() == null || m.getFrom().endsWith("/0-会议服务")) return;
        if (subject.startsWith("4000") || subject.startsWith("5000")) {
            String content = Json.str(Json.parseObj(m.getBody()), "msgData");
            String nick = m.getFrom().substring(m.getFrom().indexOf('/') + 1);
            c.logs.add(Json.obj("content", content, "msgType", subject.startsWith("4000") ? 0 : 1,
                    "fromName", nick, "createTime", StubServer.now(System.currentTimeMillis())));
        }
    }

    private Object withPart(StubServer.Req r, PartHandler h) throws Exception {
        Conf c = conf(r.g(1));
        String token = r.param("token");
        Part p = null;
        if (c != null) for (Part x : c.parts.values()) if (x.token.equals(token)) p = x;
        if (p == null || (r.m.groupCount() >= 2 && !r.g(2).equals(p.uuid))) return fail(403, "Invalid token");
        return h.handle(c, p);
    }

    void tokens(Conf c, Part p) {
        p.token = StubServer.randomId().replace("-", "");
    }

    /** Checks the pin (room password for guests, host password for the host) and admits the participant. */
    private Object requestToken(StubServer.Req r) {
        String number = r.g(1);
        JsonObject room = s.rest.roomByNumber(number);
        if (room == null) return fail(404, "Conference not found");
        String pin = r.param("pin");
        String guestPin = Json.str(room, "password"), hostPin = Json.str(room, "hostPwd");
        boolean host = !hostPin.isEmpty() && hostPin.equals(pin);
        if (!host && !guestPin.isEmpty() && !guestPin.equals(pin)) {
            return StubServer.Reply.json(403, Json.obj("status", "success", "result", Json.obj("pin", "required", "guest_pin", "required")));
        }
        String name = r.param("display_name");
        JsonObject u = s.rest.userByDisplayName(name);
        Conf c = start(number, room, host && u != null ? Json.num(u, "userId") : 0);
        Part p = new Part();
        p.displayName = u != null ? Json.str(u, "name") : name;
        p.userId = u == null ? 0 : Json.num(u, "userId");
        p.role = host || (u != null && c.hostUserId == p.userId) ? 4001 : 4002;
        tokens(c, p);
        c.parts.put(p.uuid, p);
        s.pushToRoom(number, 2001, participantData(c, p));
        JsonArray stun = new JsonArray();
        stun.add(Json.obj("url", Json.str(s.data.getAsJsonObject("turn"), "stun")));
        return ok(Json.obj("token", p.token, "expires", "120", "participant_uuid", p.uuid, "display_name", p.displayName,
                "role", p.role == 4001 ? "HOST" : "GUEST", "conference_name", number, "stun", stun));
    }

    JsonObject participantData(Conf c, Part p) {
        return Json.obj("cid", c.cid, "roomNumber", c.roomNumber, "userId", p.userId, "displayName", p.displayName,
                "puuid", p.uuid, "isMuted", p.muted, "role", p.role);
    }

    void leave(Conf c, Part p) {
        s.rest.callRecord(c, p);
        c.parts.remove(p.uuid);
        close(p);
        s.pushToRoom(c.roomNumber, 2002, participantData(c, p));
        if (c.parts.isEmpty()) {
            confs.remove(c.roomNumber);
            if (s.xmpp != null) s.xmpp.leave(c.roomNumber);
            s.record("conferenceEnd", "room", c.roomNumber, "cid", c.cid);
        }
    }

    /** Removes a participant as the host's kick does: disconnect on its stream, 2004 to the room. */
    void kick(Conf c, Part p) {
        event(p, "disconnect", Json.obj("call_uuid", p.callUuid, "reason", "Disconnected by host"));
        s.rest.callRecord(c, p);
        c.parts.remove(p.uuid);
        close(p);
        s.pushToRoom(c.roomNumber, 2004, participantData(c, p));
    }

    private Object calls(StubServer.Req r, Conf c, Part p) {
        String type = r.param("call_type");
        String call = StubServer.randomId();
        if ("presentation".equalsIgnoreCase(type)) {
            p.presentationUuid = call;
            return ok(Json.obj("call_uuid", call));
        }
        String offer = r.param("sdp");
        if (!offer.startsWith("v=0")) return fail(400, "sdp offer required");
        p.callUuid = call;
        return ok(Json.obj("call_uuid", call, "sdp", answer(offer)));
    }

    /** An SDP answer to the offer: same media, codecs and mids, flipped directions, our ICE/DTLS values. */
    static String answer(String offer) {
        // The answer names a loopback candidate, a random fingerprint and random ICE credentials
        // with no ICE or DTLS endpoint behind them, so the app's connection carries no media,
        // unlike a real MCU, whose answer leads to a live media session.
        StringBuilder a = new StringBuilder("v=0\r\no=stubmcu " + Math.abs(StubServer.RANDOM.nextLong()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        String ufrag = StubServer.hex(rnd(4)), pwd = StubServer.hex(rnd(12));
        StringBuilder fp = new StringBuilder();
        for (byte b : rnd(32)) fp.append(fp.length() == 0 ? "" : ":").append(String.format("%02X", b));
        boolean inMedia = false;
        int port = 40000 + StubServer.RANDOM.nextInt(20000);
        String kind = "";
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                inMedia = true;
                kind = line.substring(2, line.indexOf(' '));
                String[] f = line.split(" ");
                f[1] = String.valueOf(port);
                a.append(String.join(" ", f)).append("\r\nc=IN IP4 127.0.0.1\r\n")
                        .append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd)
                        .append("\r\na=fingerprint:sha-256 ").append(fp).append("\r\n")
                        .append("a=candidate:1 1 udp 2122260223 127.0.0.1 ").append(port).append(" typ host\r\n");
                if (!kind.equals("application")) {
                    long ssrc = 1 + StubServer.RANDOM.nextInt(Integer.MAX_VALUE - 1);
                    a.append("a=msid:stubmcu stubmcu-").append(kind).append("\r\na=ssrc:").append(ssrc).append(" cname:stubmcu\r\n");
                }
                continue;
            }
            if (!inMedia) {
                if (line.startsWith("a=group:") || line.startsWith("a=msid-semantic")) a.append(line).append("\r\n");
                continue;
            }
            if (line.startsWith("a=setup:")) {
                a.append(line.endsWith("active") && !line.endsWith("actpass") ? "a=setup:passive" : "a=setup:active").append("\r\n");
            } else if (line.equals("a=sendrecv") || line.equals("a=inactive")) {
                a.append(line).append("\r\n");
            } else if (line.equals("a=sendonly")) {
                a.append("a=recvonly\r\n");
            } else if (line.equals("a=recvonly")) {
                a.append("a=sendonly\r\n");
            } else if (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:")
                    || line.startsWith("a=extmap:") || line.equals("a=rtcp-mux") || line.equals("a=rtcp-rsize")
                    || line.startsWith("a=sctp") || line.startsWith("a=max-message-size")) {
                a.append(line).append("\r\n");
            }
        }
        return a.toString();
    }

    private static byte[] rnd(int n) {
        byte[] b = new byte[n];
        StubServer.RANDOM.nextBytes(b);
        return b;
    }

    /** Stores the posted JPEG ("frame" part) of a presentation call and announces it to the others. */
    private Object presentation(StubServer.Req r, Conf c, Part p) {
        byte[] frame = multipartPart(r, "frame");
        if (frame == null || frame.length == 0) return fail(400, "frame required");
        if (p.presentationUuid == null) return fail(403, "no presentation call");
        if (!p.uuid.equals(c.presenter)) {
            c.presenter = p.uuid;
            for (Part o : c.participants()) {
                if (o != p) event(o, "presentation_start", Json.obj("presenter_name", p.displayName, "presenter_uri", p.uuid));
            }
        }
        String id;
        synchronized (c.frames) {
            id = String.valueOf(nextEventId());
            c.frames.put(id, frame);
            while (c.frames.size() > 5) c.frames.remove(c.frames.keySet().iterator().next());
        }
        s.record("share", "room", c.roomNumber, "from", p.displayName, "bytes", frame.length, "frameId", id);
        for (Part o : c.participants()) if (o != p) event(o, "presentation_frame", id, Json.obj("id", id));
        return ok(true);
    }

    private void stopPresentation(Conf c, Part p) {
        if (!p.uuid.equals(c.presenter)) return;
        c.presenter = null;
        synchronized (c.frames) {
            c.frames.clear();
        }
        for (Part o : c.participants()) if (o != p) event(o, "presentation_stop", Json.obj("presenter_uri", p.uuid));
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] multipartPart(StubServer.Req r, String name) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(sep))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private synchronized long nextEventId() {
        return ++eventId;
    }

    void event(Part p, String name, JsonObject data) {
        event(p, name, String.valueOf(nextEventId()), data);
    }

    void event(Part p, String name, String id, JsonObject data) {
        synchronized (p) {
            if (p.sse == null) return;
            try {
                p.sse.write(("id: " + id + "\nevent: " + name + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
                p.sse.flush();
            } catch (IOException e) {
                p.sse = null;
            }
        }
    }

    private void close(Part p) {
        synchronized (p) {
            p.gone = true;
            p.notifyAll();
        }
    }

    /** The event stream: held open (with a comment every 10 s) until the participant leaves. */
    private Object events(StubServer.Req r) throws Exception {
        return withPart(r, (c, p) -> {
            r.ex.getResponseHeaders().set("Content-Type", "text/event-stream");
            r.ex.getResponseHeaders().set("Cache-Control", "no-cache");
            r.ex.sendResponseHeaders(200, 0);
            OutputStream os = r.ex.getResponseBody();
            synchronized (p) {
                p.sse = os;
            }
            event(p, "participant_create", participantData(c, p));
            try {
                synchronized (p) {
                    while (!p.gone && p.sse != null) {
                        p.wait(10000);
                        if (p.sse != null && !p.gone) {
                            os.write(":\n\n".getBytes(StandardCharsets.UTF_8));
                            os.flush();
                        }
                    }
                }
            } catch (IOException | InterruptedException e) {
                // client went away or the server stops
            } finally {
                synchronized (p) {
                    p.sse = null;
                }
                try {
                    os.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            return STREAMED;
        });
    }
}
