/* Stand-in for org.webrtc, whose native library cannot load here: an audio track; it keeps its
 * playback volume. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    volatile double volume = 1;

    AudioTrack(String id) {
        super(id);
    }

    @Override
    public String kind() {
        return AUDIO_TRACK_KIND;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
