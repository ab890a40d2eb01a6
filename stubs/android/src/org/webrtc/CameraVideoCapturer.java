/* Stand-in for org.webrtc, whose native library cannot load here: a camera capturer that can
 * switch between cameras. */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler handler);
}
