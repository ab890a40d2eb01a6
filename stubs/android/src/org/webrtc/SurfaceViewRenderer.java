/* Stand-in for org.webrtc, whose native library cannot load here: a real SurfaceView so it can sit
 * in layouts; no video reaches it, so its renderer settings change nothing. */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void release() {
    }
}
