/* Stand-in for org.webrtc, whose native library cannot load here: a receiver of video frames; no
 * frames flow through the stand-in. */
package org.webrtc;

public interface VideoSink {
}
