/* Stand-in for org.webrtc, whose native library cannot load here: the Camera1 enumerator over the
 * stand-in's pretend cameras. */
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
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
