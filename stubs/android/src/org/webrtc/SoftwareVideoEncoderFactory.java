/* Stand-in for org.webrtc, whose native library cannot load here: the software encoder factory. */
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
