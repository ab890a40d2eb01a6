/* Stand-in for org.webrtc, whose native library cannot load here: the one pretend device with a
 * back camera "0" and a front camera "1", and its capturer. No camera is opened and no frame is
 * produced; the capturer keeps its state (started, format, which camera) and tells its source's
 * observer. */
package org.webrtc;

import android.content.Context;

class StandInCamera {
    static final String BACK = "0";
    static final String FRONT = "1";

    static String[] names() {
        return new String[] {BACK, FRONT};
    }

    static CameraVideoCapturer capturer(String deviceName) {
        return BACK.equals(deviceName) || FRONT.equals(deviceName) ? new Capturer(deviceName) : null;
    }

    static class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private CapturerObserver observer;

        Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
            this.observer = observer;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            observer.format(width, height, framerate);
            observer.capturing = true;
        }

        @Override
        public void stopCapture() {
            observer.capturing = false;
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
            observer.format(width, height, framerate);
        }

        @Override
        public void dispose() {
            stopCapture();
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            if (observer == null || !observer.capturing) {
                if (handler != null) {
                    handler.onCameraSwitchError("switchCamera: camera is not running.");
                }
                return;
            }
            deviceName = FRONT.equals(deviceName) ? BACK : FRONT;
            if (handler != null) {
                handler.onCameraSwitchDone(FRONT.equals(deviceName));
            }
        }
    }
}
