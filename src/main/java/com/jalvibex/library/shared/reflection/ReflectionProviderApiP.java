package com.jalvibex.library.shared.reflection;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Accessor for API 28 and up. It uses AuthorsMapper when checkSafeBypass finds a probe field,
 * otherwise UnsafeReflectionUtils when enabled, and otherwise reports nothing found.
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(Build.VERSION_CODES.P)
final class ReflectionProviderApiP implements ReflectionAccessor {

    private final boolean mSafeBypassWorks;

    ReflectionProviderApiP() {
        // The probe runs once per instance, and its result is fixed for the instance's lifetime.
        mSafeBypassWorks = checkSafeBypass();
    }

    @NonNull
    @Override
    public Field getDeclaredField(@NonNull Class<?> clasz, @NonNull String name) throws NoSuchFieldException {
        // Linear scan of AuthorsMapper.getFields where the first name match wins. No superclass is
        // searched here.
        if (mSafeBypassWorks) {
            final Field[] fields = AuthorsMapper.getFields(clasz);
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }

            // While the AuthorsMapper route is active, a miss throws here and never tries
            // UnsafeReflectionUtils.
            throw new NoSuchFieldException("No field found");
        } else if (UnsafeReflectionUtils.isInitialized()) {
            // Instance fields are tried before static ones, so an instance field wins on a name
            // clash.
            Field unsafeField = UnsafeReflectionUtils.getInstanceField(clasz, name);
            if (unsafeField == null) {
                unsafeField = UnsafeReflectionUtils.getStaticField(clasz, name);
            }

            if (unsafeField != null) {
                return unsafeField;
            }
        }

        throw new NoSuchFieldException("No field found");
    }

    @NonNull
    public Field getDeclaredField(@NonNull String className, @NonNull String fieldName) throws ClassNotFoundException, NoSuchFieldException {
        return getDeclaredField(Class.forName(className), fieldName);
    }

    private boolean checkField(@NonNull String className, @NonNull String fieldName) {
        try {
            Class<?> targetClass = Class.forName(className);
            Field[] fields = AuthorsMapper.getFields(targetClass);
            for (Field field : fields) {
                if (fieldName.equals(field.getName())) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }

        return false;
    }

    /**
     * Three framework fields are probed in order, stopping at the first one AuthorsMapper lists. A
     * single hit selects that route for every lookup.
     */
    private boolean checkSafeBypass() {
        boolean result = checkField("android.app.ApplicationPackageManager", "mUserUnlocked");
        if (!result) {
            result = checkField("android.view.View", "mSourceLayoutId");
        }
        if (!result) {
            result = checkField("android.app.LoadedApk", "mDefaultClassLoader");
        }
        return result;
    }

    @NonNull
    public Constructor<?> getDeclaredConstructor(@NonNull Class<?> clasz, @NonNull Class<?>... parameters) throws NoSuchMethodException {
        if (mSafeBypassWorks) {
            return AuthorsMapper.getConstructor(clasz, parameters);
        } else if (UnsafeReflectionUtils.isInitialized()) {
            return UnsafeReflectionUtils.getConstructor(clasz, parameters);
        }

        // Neither route is active.
        throw new NoSuchMethodException("No constructor found");
    }

    @Nullable
    public Field getDeclaredFieldSafe(@NonNull String className, @NonNull String fieldName) {
        try {
            return getDeclaredField(className, fieldName);
        } catch (Throwable ignore) {
            return null;
        }
    }

    @Override
    public Method getDeclaredMethod(@NonNull Class<?> clasz, @NonNull String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        if (mSafeBypassWorks) {
            return AuthorsMapper.getMethod(clasz, name, parameterTypes);
        } else if (UnsafeReflectionUtils.isInitialized()) {
            return UnsafeReflectionUtils.getMethod(clasz, name, parameterTypes);
        }

        throw new NoSuchMethodException("No reflection bypass available");
    }

    @Override
    @NonNull
    public List<Method> getDeclaredMethods(@NonNull Class<?> clasz) {
        if (mSafeBypassWorks) {
            // Arrays.asList gives a fixed-size view, so callers cannot add or remove entries.
            return Arrays.asList(AuthorsMapper.getMethods(clasz));
        } else if (UnsafeReflectionUtils.isInitialized()) {
            return UnsafeReflectionUtils.listMethods(clasz);
        }

        return Collections.emptyList();
    }

    @NonNull
    public List<Field> getInstanceFields(@NonNull Class<?> clasz) {
        if (mSafeBypassWorks) {
            return Arrays.asList(AuthorsMapper.getFields(clasz));
        } else if (UnsafeReflectionUtils.isInitialized()) {
            return UnsafeReflectionUtils.listInstanceFields(clasz);
        }

        return Collections.emptyList();
    }

    @NonNull
    public List<Field> getStaticFields(@NonNull Class<?> clasz) {
        if (mSafeBypassWorks) {
            // On this route the same AuthorsMapper.getFields list as getInstanceFields is
            // returned, with no static filter. The unsafe branch separates the two.
            return Arrays.asList(AuthorsMapper.getFields(clasz));
        } else if (UnsafeReflectionUtils.isInitialized()) {
            return UnsafeReflectionUtils.listStaticFields(clasz);
        }

        return Collections.emptyList();
    }

    /**
     * ReflectionHelper switches to ReflectionProviderDefault when this is false.
     */
    @Override
    public boolean isInitializedAndReady() {
        return mSafeBypassWorks || UnsafeReflectionUtils.isInitialized();
    }
}
