/* Stand-in for org.webrtc, whose native library cannot load here: a peer connection without
 * network or media. createOffer writes a real SDP offer (audio and video m-lines, several codecs,
 * an ssrc/msid per added track); setRemoteDescription reads from an answer only its m-lines,
 * directions, first codec and msid/ssrc, and announces the remote tracks; getStats reports
 * counters that grow with the time since the answer was applied. Like the real library, every
 * observer is called later on its own signaling thread, never on the caller's thread. */
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnection {
    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public Boolean enableDtlsSrtp;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    // {payload type, rtpmap, fmtp}; rtx/red/ulpfec entries carry no feedback lines.
    private static final String[][] AUDIO_CODECS = {
            {"111", "opus/48000/2", "minptime=10;useinbandfec=1"}, {"103", "ISAC/16000", null},
            {"9", "G722/8000", null}, {"0", "PCMU/8000", null}, {"8", "PCMA/8000", null},
            {"126", "telephone-event/8000", null}};
    private static final String[][] VIDEO_CODECS = {
            {"96", "VP8/90000", null}, {"97", "rtx/90000", "apt=96"},
            {"98", "VP9/90000", null}, {"99", "rtx/90000", "apt=98"},
            {"100", "H264/90000", "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=640c1f"},
            {"101", "rtx/90000", "apt=100"},
            {"102", "H264/90000", "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f"},
            {"103", "rtx/90000", "apt=102"}, {"127", "red/90000", null}, {"125", "ulpfec/90000", null}};
    private static final String[] VIDEO_FEEDBACK = {"goog-remb", "transport-cc", "ccm fir", "nack", "nack pli"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });
    private final List<RtpSender> senders = new ArrayList<>();
    private final Map<RtpSender, Long> senderSsrcs = new LinkedHashMap<>();
    private final Map<RtpReceiver, Long> receiverSsrcs = new LinkedHashMap<>();
    private final Map<String, String> remoteCodecs = new LinkedHashMap<>();
    private final long sessionId = Math.abs(RANDOM.nextLong() >> 2);
    private final String iceUfrag = token(4);
    private final String icePwd = token(24);
    private final String fingerprint;
    private int sessionVersion = 1;
    private volatile int maxBitrateBps;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile SessionDescription localDescription;
    private volatile long connectedAt;
    private volatile boolean closed;

    /**
     * The configuration is ignored, so ICE servers, candidate policies and the DTLS setting have
     * no effect here, whereas the real library hands them to its native connection.
     */
    PeerConnection(PeerConnectionFactory factory, RTCConfiguration config, Observer observer) {
        this.factory = factory;
        this.observer = observer;
        StringBuilder fp = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            fp.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
        }
        fingerprint = fp.toString();
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds.isEmpty() ? "ARDAMS" : streamIds.get(0));
        synchronized (senders) {
            senders.add(sender);
            senderSsrcs.put(sender, (long) RANDOM.nextInt(Integer.MAX_VALUE));
        }
        return sender;
    }

    public List<RtpSender> getSenders() {
        synchronized (senders) {
            return new ArrayList<>(senders);
        }
    }

    /**
     * Only max is kept, and null becomes 0, which makes getStats fall back to 2000000 bps; min and
     * current are ignored, unlike the real library, which passes all three to its native stack.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        maxBitrateBps = max == null ? 0 : max;
        return true;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    /**
     * The candidates are never looked at: this stub answers true for any array while open, whereas
     * the real library passes them to the native connection for removal.
     */
    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return !closed;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offer(constraints))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("SessionDescription is NULL or not SDP.");
                return;
            }
            localDescription = sdp;
            setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            // One loopback host candidate per m-line; nothing listens on it.
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            List<String> mids = values(sdp.description, "a=mid:");
            for (int i = 0; i < mids.size(); i++) {
                observer.onIceCandidate(new IceCandidate(mids.get(i), i, "candidate:1 1 udp 2122260223 127.0.0.1 "
                        + (9000 + i) + " typ host generation 0 ufrag " + iceUfrag));
            }
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("SessionDescription is NULL or not SDP.");
                return;
            }
            boolean answer = sdp.type == SessionDescription.Type.ANSWER;
            if (signalingState != (answer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE)) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            List<String[]> sections = mediaSections(sdp.description);
            if (answer && !kinds(sections).equals(kinds(mediaSections(localDescription.description)))) {
                sdpObserver.onSetFailure("Failed to set remote answer sdp: The order of m-lines in answer doesn't match order in offer.");
                return;
            }
            Map<String, MediaStream> streams = new LinkedHashMap<>();
            Map<RtpReceiver, MediaStream> received = new LinkedHashMap<>();
            for (String[] s : sections) {
                String kind = s[0];
                String body = s[1];
                String[] mLine = body.substring(0, body.indexOf('\n') < 0 ? body.length() : body.indexOf('\n')).trim().split(" ");
                if (mLine.length > 3) {
                    String codec = value(body, "a=rtpmap:" + mLine[3] + " ");
                    remoteCodecs.put(kind, codec == null ? mLine[3] : codec.split("/")[0]);
                }
                if ("0".equals(mLine[1]) || body.contains("a=recvonly") || body.contains("a=inactive")) {
                    continue; // the remote side sends nothing on this m-line
                }
                String msid = value(body, "a=msid:");
                String ssrc = value(body, "a=ssrc:");
                for (String line : values(body, "a=ssrc:")) {
                    if (msid == null && line.contains(" msid:")) {
                        msid = line.substring(line.indexOf(" msid:") + 6);
                    }
                }
                String[] ids = msid == null ? new String[0] : msid.trim().split(" ");
                String streamId = ids.length > 0 ? ids[0] : "remote";
                String trackId = ids.length > 1 ? ids[1] : "remote_" + kind;
                MediaStream stream = streams.get(streamId);
                if (stream == null) {
                    streams.put(streamId, stream = new MediaStream(streamId));
                }
                MediaStreamTrack track;
                if (MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)) {
                    VideoTrack video = new VideoTrack(trackId, null);
                    stream.videoTracks.add(video);
                    track = video;
                } else {
                    AudioTrack audio = new AudioTrack(trackId);
                    stream.audioTracks.add(audio);
                    track = audio;
                }
                RtpReceiver receiver = new RtpReceiver(track);
                received.put(receiver, stream);
                receiverSsrcs.put(receiver, ssrc == null ? (long) RANDOM.nextInt(Integer.MAX_VALUE) : Long.parseLong(ssrc.split(" ")[0]));
            }
            setSignalingState(answer ? SignalingState.STABLE : SignalingState.HAVE_REMOTE_OFFER);
            for (MediaStream stream : streams.values()) {
                observer.onAddStream(stream);
            }
            for (Map.Entry<RtpReceiver, MediaStream> e : received.entrySet()) {
                observer.onAddTrack(e.getKey(), new MediaStream[] {e.getValue()});
            }
            sdpObserver.onSetSuccess();
            if (connectedAt == 0) {
                observer.onIceConnectionChange(IceConnectionState.CHECKING);
                observer.onIceConnectionReceivingChange(true);
                connectedAt = System.currentTimeMillis();
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            }
        });
    }

    /**
     * The track argument is ignored, so every sender and receiver is reported whichever track is
     * passed, whereas the real legacy getStats limits the reports to the given track when one is
     * given.
     */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        post(() -> statsObserver.onComplete(stats()));
        return !closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        signalingState = SignalingState.CLOSED;
        signaling.execute(() -> {
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
            observer.onSignalingChange(SignalingState.CLOSED);
        });
        signaling.shutdown();
    }

    /**
     * Here disposing only closes the connection: senders, receivers and their tracks are not
     * disposed, unlike the real library, whose dispose also releases them and the native
     * connection.
     */
    public void dispose() {
        close();
    }

    /** Runs r later on the signaling thread unless the connection is closed by then. */
    private void post(Runnable r) {
        try {
            signaling.execute(() -> {
                if (!closed) {
                    r.run();
                }
            });
        } catch (RejectedExecutionException e) {
            // closed meanwhile: like the real library, a closed connection answers nothing
        }
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private String offer(MediaConstraints constraints) {
        List<RtpSender> all = getSenders();
        StringBuilder sdp = new StringBuilder();
        line(sdp, "v=0");
        line(sdp, "o=- " + sessionId + " " + (++sessionVersion) + " IN IP4 127.0.0.1");
        line(sdp, "s=-");
        line(sdp, "t=0 0");
        List<String> kinds = new ArrayList<>();
        for (String kind : new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
            String receive = constraints == null ? null : constraints.get(kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
            if ("true".equals(receive) || sender(all, kind) != null) {
                kinds.add(kind);
            }
        }
        line(sdp, "a=group:BUNDLE " + String.join(" ", kinds));
        List<String> streamIds = new ArrayList<>();
        for (RtpSender s : all) {
            if (!streamIds.contains(s.streamId)) {
                streamIds.add(s.streamId);
            }
        }
        line(sdp, "a=msid-semantic: WMS" + (streamIds.isEmpty() ? "" : " " + String.join(" ", streamIds)));
        for (String kind : kinds) {
            boolean video = kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND);
            List<String[]> codecs = new ArrayList<>();
            for (String[] c : video ? VIDEO_CODECS : AUDIO_CODECS) {
                if (!video || factory.h264High || !("100".equals(c[0]) || "apt=100".equals(c[2]))) {
                    codecs.add(c);
                }
            }
            StringBuilder m = new StringBuilder("m=" + kind + " 9 UDP/TLS/RTP/SAVPF");
            for (String[] c : codecs) {
                m.append(' ').append(c[0]);
            }
            line(sdp, m.toString());
            line(sdp, "c=IN IP4 0.0.0.0");
            line(sdp, "a=rtcp:9 IN IP4 0.0.0.0");
            line(sdp, "a=ice-ufrag:" + iceUfrag);
            line(sdp, "a=ice-pwd:" + icePwd);
            line(sdp, "a=ice-options:trickle");
            line(sdp, "a=fingerprint:sha-256 " + fingerprint);
            line(sdp, "a=setup:actpass");
            line(sdp, "a=mid:" + kind);
            RtpSender sender = sender(all, kind);
            line(sdp, sender != null ? "a=sendrecv" : "a=recvonly");
            line(sdp, "a=rtcp-mux");
            if (video) {
                line(sdp, "a=rtcp-rsize");
            }
            for (String[] c : codecs) {
                line(sdp, "a=rtpmap:" + c[0] + " " + c[1]);
                if (video && (c[1].startsWith("VP") || c[1].startsWith("H264"))) {
                    for (String fb : VIDEO_FEEDBACK) {
                        line(sdp, "a=rtcp-fb:" + c[0] + " " + fb);
                    }
                } else if (c[1].startsWith("opus")) {
                    line(sdp, "a=rtcp-fb:" + c[0] + " transport-cc");
                }
                if (c[2] != null) {
                    line(sdp, "a=fmtp:" + c[0] + " " + c[2]);
                }
            }
            if (sender != null) {
                long ssrc;
                synchronized (senders) {
                    ssrc = senderSsrcs.get(sender);
                }
                line(sdp, "a=ssrc:" + ssrc + " cname:" + iceUfrag + icePwd.substring(0, 12));
                line(sdp, "a=ssrc:" + ssrc + " msid:" + sender.streamId + " " + sender.track().id());
                line(sdp, "a=ssrc:" + ssrc + " mslabel:" + sender.streamId);
                line(sdp, "a=ssrc:" + ssrc + " label:" + sender.track().id());
            }
        }
        return sdp.toString();
    }

    private StatsReport[] stats() {
        long elapsed = connectedAt == 0 ? 0 : System.currentTimeMillis() - connectedAt;
        double now = System.currentTimeMillis();
        List<StatsReport> reports = new ArrayList<>();
        long bytesSent = 0;
        long bytesReceived = 0;
        int target = maxBitrateBps > 0 ? maxBitrateBps : 2000000;
        for (RtpSender s : getSenders()) {
            boolean video = s.track().kind().equals(MediaStreamTrack.VIDEO_TRACK_KIND);
            long packets = elapsed * (video ? 90 : 50) / 1000;
            long bytes = packets * (video ? 1100 : 100);
            bytesSent += bytes;
            long ssrc;
            synchronized (senders) {
                ssrc = senderSsrcs.get(s);
            }
            List<String> v = new ArrayList<>();
            Collections.addAll(v, "ssrc", String.valueOf(ssrc), "googTrackId", s.track().id(), "mediaType", s.track().kind(),
                    "packetsSent", String.valueOf(packets), "bytesSent", String.valueOf(bytes),
                    "packetsLost", String.valueOf(packets / 200), "googCodecName", codec(s.track().kind()));
            if (video) {
                CapturerObserver capture = ((VideoTrack) s.track()).source.getCapturerObserver();
                boolean live = capture.capturing && s.track().enabled();
                Collections.addAll(v, "googFrameWidthSent", String.valueOf(live ? capture.width : 0),
                        "googFrameHeightSent", String.valueOf(live ? capture.height : 0),
                        "googFrameRateSent", String.valueOf(live ? capture.fps : 0));
                Integer cap = s.getParameters().encodings.isEmpty() ? null : s.getParameters().encodings.get(0).maxBitrateBps;
                if (cap != null) {
                    target = Math.min(target, cap);
                }
            }
            reports.add(report("ssrc_" + ssrc + "_send", "ssrc", now, v));
        }
        for (Map.Entry<RtpReceiver, Long> e : receiverSsrcs.entrySet()) {
            MediaStreamTrack t = e.getKey().track();
            boolean video = t.kind().equals(MediaStreamTrack.VIDEO_TRACK_KIND);
            long packets = elapsed * (video ? 90 : 50) / 1000;
            long bytes = packets * (video ? 1100 : 100);
            bytesReceived += bytes;
            List<String> v = new ArrayList<>();
            Collections.addAll(v, "ssrc", String.valueOf(e.getValue()), "googTrackId", t.id(), "mediaType", t.kind(),
                    "packetsReceived", String.valueOf(packets), "bytesReceived", String.valueOf(bytes),
                    "packetsLost", String.valueOf(packets / 250), "googCodecName", codec(t.kind()));
            if (video) {
                // no frame is received here: the size a stack reports before the first frame
                Collections.addAll(v, "googFrameWidthReceived", "0", "googFrameHeightReceived", "0");
            }
            reports.add(report("ssrc_" + e.getValue() + "_recv", "ssrc", now, v));
        }
        int actual = elapsed > 0 ? 90 * 1100 * 8 : 0;
        List<String> bwe = new ArrayList<>();
        Collections.addAll(bwe, "googAvailableSendBandwidth", String.valueOf(target), "googAvailableReceiveBandwidth",
                String.valueOf(target), "googTargetEncBitrate", String.valueOf(Math.min(target, actual)),
                "googActualEncBitrate", String.valueOf(Math.min(target, actual)));
        reports.add(report("bweforvideo", "VideoBwe", now, bwe));
        List<String> pair = new ArrayList<>();
        Collections.addAll(pair, "googActiveConnection", String.valueOf(connectedAt != 0 && !closed),
                "googLocalAddress", "127.0.0.1:9000", "bytesSent", String.valueOf(bytesSent),
                "bytesReceived", String.valueOf(bytesReceived), "googRtt", "1");
        reports.add(report("Conn-audio-1-0", "googCandidatePair", now, pair));
        return reports.toArray(new StatsReport[0]);
    }

    private String codec(String kind) {
        String codec = remoteCodecs.get(kind);
        return codec == null ? "" : codec;
    }

    private static StatsReport report(String id, String type, double timestamp, List<String> kv) {
        StatsReport.Value[] values = new StatsReport.Value[kv.size() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = new StatsReport.Value(kv.get(2 * i), kv.get(2 * i + 1));
        }
        return new StatsReport(id, type, timestamp, values);
    }

    private static RtpSender sender(List<RtpSender> senders, String kind) {
        for (RtpSender s : senders) {
            if (s.track() != null && s.track().kind().equals(kind)) {
                return s;
            }
        }
        return null;
    }

    private static List<String> kinds(List<String[]> sections) {
        List<String> kinds = new ArrayList<>();
        for (String[] s : sections) {
            kinds.add(s[0]);
        }
        return kinds;
    }

    /** {kind, text from the m= line to the next one} for each m-line. */
    private static List<String[]> mediaSections(String sdp) {
        List<String[]> sections = new ArrayList<>();
        for (String part : sdp.replace("\r\n", "\n").split("\n(?=m=)")) {
            if (part.startsWith("m=")) {
                sections.add(new String[] {part.substring(2, part.indexOf(' ')), part});
            }
        }
        return sections;
    }

    private static String value(String text, String prefix) {
        List<String> all = values(text, prefix);
        return all.isEmpty() ? null : all.get(0);
    }

    private static List<String> values(String text, String prefix) {
        List<String> found = new ArrayList<>();
        for (String l : text.split("\r?\n")) {
            if (l.startsWith(prefix)) {
                found.add(l.substring(prefix.length()).trim());
            }
        }
        return found;
    }

    private static void line(StringBuilder sdp, String line) {
        sdp.append(line).append("\r\n");
    }

    private static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }
}
