/* Stand-in for org.webrtc, whose native library cannot load here: the hardware/software encoder
 * factory; whether it enables H264 High profile decides whether the offer lists that profile. */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
            boolean enableH264HighProfile) {
        this.enableH264HighProfile = enableH264HighProfile;
    }
}
