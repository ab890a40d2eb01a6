/* Stand-in for org.webrtc, whose native library cannot load here: the hardware/software decoder
 * factory. */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
