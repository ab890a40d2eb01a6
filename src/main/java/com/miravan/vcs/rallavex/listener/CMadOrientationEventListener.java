/*
 * Listens to device orientation samples and, while system auto-rotate is on, reports the screen's
 * current rotation in degrees (0, 90, 180 or 270) to the registered callback. The callback gets
 * the display rotation, not the raw sensor angle passed to onOrientationChanged. The static
 * helpers turn the display rotation into degrees and work out the preview rotation a camera needs
 * from its mounting angle and whether it faces front or back.
 */
package com.miravan.vcs.rallavex.listener;

import android.content.Context;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

public class CMadOrientationEventListener extends OrientationEventListener {

    private Context mContext = null;
    private CameraOrientationChangeListener mCustomerListener = null;

    public CMadOrientationEventListener(Context context, CameraOrientationChangeListener cameraOrientationChangeListener) {
        super(context);
        mContext = context;
        mCustomerListener = cameraOrientationChangeListener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // OrientationEventListener reports ORIENTATION_UNKNOWN when the device lies close to flat,
        // so those samples are skipped.
        if (orientation == ORIENTATION_UNKNOWN)
            return;

        // 判断是否是系统自动旋转功能
        if (1 == Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0))
            setCameraOrientation();
    }

    /**
     * 获取当前屏幕的旋转角度
     */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        // Any rotation value outside the four Surface constants falls back to 0.
        return 0;
    }

    /**
     * 获取指定摄像头需要的图像旋转值
     */
    public static int getCameraDisplayOrientationDegree(Context context, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int degrees = getDisplayRotation(context);
        // The front camera is mirrored, so its mount angle and the display rotation are added and
        // the sum is negated. Example: mount 270, display 90 gives (270+90)%360=0, then
        // (360-0)%360=0. For a back camera with mount 90 and display 90: (90-90+360)%360=0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (cameraInfo.orientation + degrees) % 360;
            degrees = (360 - degrees) % 360;
        } else {
            degrees = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return degrees;
    }

    /**
     * 获取视频帧方向角度值
     */
    public static int getCameraVideoOrientationDegree(Context context) {
        // Video frames use the display rotation unchanged, with no camera mount angle.
        return getDisplayRotation(context);
    }

    public void setCameraOrientation() {
        // Any exception from the rotation lookup or from the callback is caught and dropped, so
        // the caller sees no error.
        try {
            int angle = getCameraVideoOrientationDegree(mContext);

            if (null != mCustomerListener)
                mCustomerListener.onChanged(angle);
        } catch (Exception e) {
        }
    }
}
