package com.miravan.vcs.webrtcdemo.api.callback;

/**
 * Called on the main thread when the request could not be made or no response arrived.
 */
public interface IFailure {
    void onFailure();
}
