package com.evsanor.pressreader.android.core.net;

/**
 * Reply codes of the services. The HTTP error statuses (4xx, 5xx) tell of the transport, not of
 * the request: the services' own codes are the unknown ones, whose server text is worth showing.
 */
public final class HttpResponseCodes {

    private HttpResponseCodes() {
    }

    public static boolean isHttpError(int code) {
        return code >= 400 && code < 600;
    }

    public static boolean isUnknownError(int code) {
        return !isHttpError(code);
    }
}
