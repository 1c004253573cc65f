/*
 * Holds one process-wide reentrant lock behind static accessors, so frame-processing passes in
 * different capture sources run one at a time; each acquire needs a matching release.
 */
package com.jalvibex.library.screencapture;

import androidx.annotation.NonNull;

import java.util.concurrent.locks.ReentrantLock;

final class CaptureLock {
    private static final ReentrantLock lock = new ReentrantLock();

    @NonNull
    static ReentrantLock getLock() {
        return lock;
    }

    static void acquireLock() {
        lock.lock();
    }

    static void releaseLock() {
        lock.unlock();
    }
}
