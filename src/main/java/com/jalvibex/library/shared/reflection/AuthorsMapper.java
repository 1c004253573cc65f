package com.jalvibex.library.shared.reflection;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The declared members of a class, read through the system's own reflection; framework members the
 * system hides are not listed, which is what the API P accessor's probe detects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class AuthorsMapper {

    private AuthorsMapper() {
    }

    @NonNull
    static Field[] getFields(@NonNull Class<?> clazz) {
        return clazz.getDeclaredFields();
    }

    @NonNull
    static Method[] getMethods(@NonNull Class<?> clazz) {
        return clazz.getDeclaredMethods();
    }

    @NonNull
    static Method getMethod(@NonNull Class<?> clazz, @NonNull String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getDeclaredMethod(name, parameterTypes);
    }

    @NonNull
    static Constructor<?> getConstructor(@NonNull Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getDeclaredConstructor(parameterTypes);
    }
}
