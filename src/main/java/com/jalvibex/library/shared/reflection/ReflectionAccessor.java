/*
 * Declares the library-internal contract for reflective lookups: a readiness check, fetching one
 * declared field, all declared methods, or one declared method by name and parameter types; the
 * single-member lookups throw when nothing matches.
 */
package com.jalvibex.library.shared.reflection;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface ReflectionAccessor {
    boolean isInitializedAndReady();
    @NonNull Field getDeclaredField(@NonNull final Class<?> clazz,
                                    @NonNull final String fieldName) throws NoSuchFieldException;

    @NonNull List<Method> getDeclaredMethods(@NonNull final Class<?> clazz);

    Method getDeclaredMethod(@NonNull final Class<?> clazz,
                             @NonNull final String methodName,
                             @NonNull final Class<?>... parameterTypes) throws NoSuchMethodException;
}
