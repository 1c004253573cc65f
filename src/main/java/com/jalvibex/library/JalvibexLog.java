package com.jalvibex.library;

import android.util.Log;

/**
 * The library's log: every line goes to logcat under the caller's tag.
 */
public final class JalvibexLog {

    private JalvibexLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * isApiCall marks the lines written by the public API methods; they are logged like any other.
     */
    public static void debug(String tag, String message, boolean isApiCall) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message, boolean isApiCall) {
        Log.i(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
