// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.module;

import android.util.Log;

/**
 * Writes to logcat under the caller's class name, from WARN up.
 */
public final class Logger {
    private Logger() {
    }

    public static boolean isLoggable(int priority) {
        return priority >= Log.WARN;
    }

    public static void v(Object caller, String message) {
        Log.v(tag(caller), message);
    }

    public static void w(Object caller, String message) {
        Log.w(tag(caller), message);
    }

    public static void e(Object caller, String message) {
        Log.e(tag(caller), message);
    }

    private static String tag(Object caller) {
        Class<?> type = caller instanceof Class ? (Class<?>) caller : caller.getClass();
        return type.getSimpleName();
    }
}
