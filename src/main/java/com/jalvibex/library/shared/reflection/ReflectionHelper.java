package com.jalvibex.library.shared.reflection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@SuppressWarnings("all")
public final class ReflectionHelper {

    /**
     * Caches each class's this$0 field. Weak keys let cached classes be collected, and only hits
     * are stored.
     */
    private static final WeakHashMap<Class<?>, Field> fieldCache = new WeakHashMap<>();

    private final static ReflectionAccessor provider;

    static {
        // Try the API P provider first. If neither of its routes works, use plain reflection.
        ReflectionAccessor provider1 = new ReflectionProviderApiP();
        if (!provider1.isInitializedAndReady()) {
            provider1 = new ReflectionProviderDefault();
        }

        provider = provider1;
    }

    @Nullable
    public static Field getFieldByName(@NonNull String className,
                                       @NonNull String fieldName) {
        Class<?> clasz;
        try {
            clasz = Class.forName(className);
            // Only the named class is searched, not its superclasses. Any failure gives null.
            return getDeclaredField(clasz, fieldName);
        } catch (Throwable ignore) {
            return null;
        }
    }

    public static boolean isReflectiveException(@Nullable Throwable e) {
        return e instanceof ReflectiveOperationException;
    }

    @NonNull
    public static List<Method> getDeclaredMethods(@NonNull Class<?> clasz) {
        return provider.getDeclaredMethods(clasz);
    }

    @NonNull
    public static Method getDeclaredMethod(@NonNull Class<?> clasz, @NonNull String name, @NonNull Class<?>... parameterTypes) throws NoSuchMethodException {
        return provider.getDeclaredMethod(clasz, name, parameterTypes);
    }

    @NonNull
    public static Field getFieldOrThrow(@NonNull Class<?> clasz, @NonNull String name) throws NoSuchFieldException {
        // Walks from clasz up through its superclasses, so the nearest declaration wins.
        Field field = findFieldInHierarchy(clasz, name);

        if (field == null) {
            throw new NoSuchFieldException();
        }

        return field;
    }

    @Nullable
    public static Field getOuterThisField(@NonNull Object object) {
        final Class<?> currentClassHolder = object.getClass();
        Field outerThisField;
        synchronized (fieldCache) {
            outerThisField = fieldCache.get(currentClassHolder);
        }

        if (outerThisField != null) {
            return outerThisField;
        }

        Class<?> clazz = object.getClass();
        // this$0 is the javac name for an inner class's enclosing instance. Top-level and static
        // nested classes give null, and because misses are not cached they are looked up again on
        // every call.
        outerThisField = getDeclaredFieldSafe(clazz, "this$0");

        if (outerThisField != null) {
            // Made accessible before caching, so a cached field can be read directly.
            outerThisField.setAccessible(true);
            synchronized (fieldCache) {
                fieldCache.put(currentClassHolder, outerThisField);
            }
        }

        return outerThisField;
    }

    @Nullable
    private static Field findFieldInHierarchy(@NonNull Class<?> clasz, @NonNull String name) {
        Field field = null;
        Class<?> currentClass = clasz;

        while (currentClass != null) {
            try {
                // The provider throws on a miss rather than returning null, so the first success
                // ends the walk.
                field = getDeclaredField(currentClass, name);
                if (field != null) {
                    break;
                }
            } catch (NoSuchFieldException ex) {
                // do nothing
            }
            // Object's superclass is null, which ends the loop with field still null.
            currentClass = currentClass.getSuperclass();
        }

        return field;
    }

    @NonNull
    public static Field getDeclaredField(@NonNull Class<?> clasz, @NonNull String name) throws NoSuchFieldException {
        return provider.getDeclaredField(clasz, name);
    }

    @Nullable
    public static Field getDeclaredFieldSafe(@NonNull Class<?> clasz, @NonNull String name) {
        try {
            return getDeclaredField(clasz, name);
        } catch (Throwable ignore) {
            return null;
        }
    }
}
