/*
 * Callback that ContentListMan calls synchronously after its file list changes.
 */
package com.miravan.vcs.rallavex;

public interface OnDataEventListener {
    void onDataChange();
}
