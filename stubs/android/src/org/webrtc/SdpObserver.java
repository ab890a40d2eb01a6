/* Stand-in for org.webrtc, whose native library cannot load here: the result of creating or
 * applying a session description. */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
