/* Stand-in for org.webrtc, whose native library cannot load here: the capture-texture helper; no
 * texture or thread is made. */
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
