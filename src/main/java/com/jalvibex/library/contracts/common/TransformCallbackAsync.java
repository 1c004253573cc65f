/*
 * Contract for an asynchronous transform that hands its result of the same type to a
 * ResultCallback.
 */
package com.jalvibex.library.contracts.common;

import androidx.annotation.Keep;

import com.jalvibex.library.ResultCallback;

@Keep
@FunctionalInterface
public interface TransformCallbackAsync<T> {
    void transform(T data, ResultCallback<T> result);
}
