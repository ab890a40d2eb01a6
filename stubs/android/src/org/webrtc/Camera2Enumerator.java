/* Stand-in for org.webrtc, whose native library cannot load here: the Camera2 enumerator over the
 * stand-in's pretend cameras. */
package org.webrtc;

import android.content.Context;
import android.os.Build;

public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public String[] getDeviceNames() {
        return StandInCamera.names();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return StandInCamera.FRONT.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return StandInCamera.capturer(deviceName);
    }
}
