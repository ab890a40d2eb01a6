/*
 * Checked exception pairing a wrapped cause with an error code and message.
 */
package com.miravan.vcs.network.exception;

public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
