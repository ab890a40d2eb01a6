/* Stand-in for org.webrtc, whose native library cannot load here: a video source fed by a
 * capturer. */
package org.webrtc;

public class VideoSource {
    final boolean isScreencast;
    private final CapturerObserver observer = new CapturerObserver();

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void dispose() {
    }
}
