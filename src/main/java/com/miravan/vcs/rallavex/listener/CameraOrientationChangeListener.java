/*
 * Callback that receives a rotation angle in degrees each time the orientation listener reports a
 * change.
 */
package com.miravan.vcs.rallavex.listener;

public interface CameraOrientationChangeListener {
    void onChanged(int orientation);
}
