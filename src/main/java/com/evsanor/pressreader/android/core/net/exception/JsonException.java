package com.evsanor.pressreader.android.core.net.exception;

/**
 * A JSON call to the online services answered with an error: the HTTP code, the message the
 * services give and the key of their error (for instance a validator's message key).
 */
public class JsonException extends Exception {

    private final int mResponseCode;
    private final String mErrorKey;

    public JsonException(int responseCode, String message, String errorKey) {
        super(message);
        mResponseCode = responseCode;
        mErrorKey = errorKey;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getErrorKey() {
        return mErrorKey;
    }
}
