/* Stand-in for org.webrtc, whose native library cannot load here: a microphone source; nothing is
 * recorded. */
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
