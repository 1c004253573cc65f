package com.jalvibex.library;

/**
 * Receives a result that is produced asynchronously.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
