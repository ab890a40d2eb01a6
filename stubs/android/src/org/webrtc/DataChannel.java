/* Stand-in for org.webrtc, whose native library cannot load here: a data channel; the stand-in
 * never opens one. */
package org.webrtc;

public class DataChannel {
}
