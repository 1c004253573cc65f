package com.evsanor.pressreader.android.core;

/**
 * A value or none, for Rx streams that take no null.
 */
public final class Optional<T> {

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    public T getValue() {
        return mValue;
    }
}
