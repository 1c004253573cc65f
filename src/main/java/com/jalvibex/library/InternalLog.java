/*
 * Static forwarders to android.util.Log under the caller's tag; nothing is filtered, buffered or
 * kept between calls.
 */
package com.jalvibex.library;

import android.util.Log;

/**
 * Log of the library's internals (capture, files).
 */
public final class InternalLog {

    private InternalLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Gives the same output as warn, since both names write at warning level.
     */
    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
