/* Stand-in for org.webrtc, whose native library cannot load here: where a capturer reports to its
 * video source. Here it carries the capture state and format, which the statistics report. */
package org.webrtc;

public class CapturerObserver {
    volatile boolean capturing;
    volatile int width;
    volatile int height;
    volatile int fps;

    void format(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}
