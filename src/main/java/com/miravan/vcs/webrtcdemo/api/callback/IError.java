package com.miravan.vcs.webrtcdemo.api.callback;

/**
 * Called on the main thread with the HTTP status and message of a non-2xx response.
 */
public interface IError {
    void onError(int code, String msg);
}
