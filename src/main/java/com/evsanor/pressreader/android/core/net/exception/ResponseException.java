package com.evsanor.pressreader.android.core.net.exception;

/**
 * An error that the services report in their reply: the reply's error code and its message.
 */
public class ResponseException extends Exception {

    private final int mResponseErrorCode;

    public ResponseException(int responseErrorCode, String message) {
        super(message);
        mResponseErrorCode = responseErrorCode;
    }

    public int getResponseErrorCode() {
        return mResponseErrorCode;
    }
}
