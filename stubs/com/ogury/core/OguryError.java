// Stand-in for the Ogury SDK (not served by any registry): called members only; no ad server is reached, so a load ends in an error.
package com.ogury.core;

public class OguryError extends Exception {
    private final int errorCode;

    public OguryError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
