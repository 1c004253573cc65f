package com.jalvibex.library.kill;

import androidx.annotation.NonNull;

import com.jalvibex.library.Jalvibex;
import com.jalvibex.library.JalvibexInternal;

import java.util.Arrays;

public final class JalvibexProcessExitException extends Exception {

    public JalvibexProcessExitException() { super("Application process was terminated either by user or by the system"); }

    /**
     * This override helps we to stay Jalvibex code out of stacktrace
     */
    @NonNull
    @Override
    public StackTraceElement[] getStackTrace() {
        StackTraceElement[] stackTraceElements = super.getStackTrace();

        if (stackTraceElements.length == 0) {
            return stackTraceElements;
        }

        String sdkClassName = Jalvibex.class.getName();
        String internalClassName = JalvibexInternal.class.getName();

        // Only the leading frames from Jalvibex or JalvibexInternal are removed. The first frame from
        // any other class stops the scan, so SDK frames deeper in the stack are kept.
        int dropCount = 0;
        for (StackTraceElement el: stackTraceElements) {
            String className = el.getClassName();
            if (className.equals(sdkClassName) || className.equals(internalClassName)) {
                dropCount++;
            } else {
                break;
            }
        }

        // When nothing is dropped, the original array is returned without copying.
        if (dropCount == 0) return stackTraceElements;

        return Arrays.copyOfRange(stackTraceElements, dropCount, stackTraceElements.length);
    }
}
