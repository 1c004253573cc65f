package com.jalvibex.library;

import android.util.Log;

/**
 * Error log of the file helpers.
 */
public final class Logger {

    private Logger() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
