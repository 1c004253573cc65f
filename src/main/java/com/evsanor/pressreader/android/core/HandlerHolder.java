package com.evsanor.pressreader.android.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the one handler of the main thread that the SDK posts its work to.
 */
public final class HandlerHolder {

    private static Handler sHandler;

    private HandlerHolder() {
    }

    public static synchronized void init() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static Handler getHandler() {
        if (sHandler == null) {
            init();
        }
        return sHandler;
    }
}
