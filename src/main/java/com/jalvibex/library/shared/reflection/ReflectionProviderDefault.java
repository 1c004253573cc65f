package com.jalvibex.library.shared.reflection;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plain java.lang.reflect lookups, used when ReflectionProviderApiP reports not ready.
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class ReflectionProviderDefault implements ReflectionAccessor {

    @NonNull
    public Constructor<?> getDeclaredConstructor(@NonNull Class<?> clasz, @NonNull Class<?>... parameters) throws NoSuchMethodException {
        try {
            return clasz.getDeclaredConstructor(parameters);
        } catch (Throwable err) {
            // Any failure, Errors included, becomes a bare NoSuchMethodException and the cause is
            // dropped.
            throw new NoSuchMethodException();
        }
    }

    @NonNull
    @Override
    public Field getDeclaredField(@NonNull Class<?> clasz, @NonNull final String name) throws NoSuchFieldException {
        // Unlike the other lookups, exceptions from getDeclaredField pass through unchanged.
        return clasz.getDeclaredField(name);
    }

    @Override
    public Method getDeclaredMethod(@NonNull Class<?> clasz, @NonNull String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            return clasz.getDeclaredMethod(name, parameterTypes);
        } catch (Throwable ex) {
            throw new NoSuchMethodException();
        }
    }

    @NonNull
    @Override
    public List<Method> getDeclaredMethods(@NonNull Class<?> clasz) {
        try {
            // Returns a fixed-size view. On any failure it returns an empty list instead of
            // throwing.
            return Arrays.asList(clasz.getDeclaredMethods());
        } catch (Throwable ex) {
            return Collections.emptyList();
        }
    }

    @NonNull
    public List<Field> getInstanceFields(@NonNull Class<?> clasz) {
        List<Field> resultList = new ArrayList<>();
        // If getDeclaredFields throws, an empty list is returned.
        try {
            final Field[] fields = clasz.getDeclaredFields();
            for (Field field : fields) {
                final boolean isStatic = Modifier.isStatic(field.getModifiers());
                if (!isStatic) {
                    resultList.add(field);
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }

        return resultList;
    }

    @NonNull
    public List<Field> getStaticFields(@NonNull Class<?> clasz) {
        List<Field> resultList = new ArrayList<>();
        try {
            final Field[] fields = clasz.getDeclaredFields();
            for (Field field : fields) {
                final boolean isStatic = Modifier.isStatic(field.getModifiers());
                if (isStatic) {
                    resultList.add(field);
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }

        return resultList;
    }

    @Override
    public boolean isInitializedAndReady() {
        // Always ready, since this provider is the last fallback.
        return true;
    }
}
