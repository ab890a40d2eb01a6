/* Stand-in for org.webrtc, whose native library cannot load here: the software decoder factory. */
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
