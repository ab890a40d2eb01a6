/* Stand-in for org.webrtc, whose native library cannot load here: sends one local track; it keeps
 * the parameters set on it. */
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;
    final String streamId;
    private RtpParameters parameters = new RtpParameters();

    RtpSender(MediaStreamTrack track, String streamId) {
        this.track = track;
        this.streamId = streamId;
        parameters.encodings.add(new RtpParameters.Encoding());
    }

    public MediaStreamTrack track() {
        return track;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public boolean setParameters(RtpParameters parameters) {
        if (parameters == null || parameters.encodings.size() != this.parameters.encodings.size()) {
            return false;
        }
        this.parameters = parameters;
        return true;
    }
}
