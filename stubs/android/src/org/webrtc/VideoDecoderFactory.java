/* Stand-in for org.webrtc, whose native library cannot load here: a codec factory; there are no
 * codecs behind it. */
package org.webrtc;

public interface VideoDecoderFactory {
}
