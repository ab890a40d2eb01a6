package com.miravan.vcs.webrtcdemo.api.callback;

/**
 * Called on the main thread with the body of a 2xx response.
 */
public interface ISuccess {
    void onSuccess(String response);
}
