/*
 * Enumerates a class's methods, constructors and fields by reading the runtime's native member
 * arrays through sun.misc.Unsafe instead of the regular reflection API, on API level 28 and later.
 * Every lookup builds a template MethodHandle from FieldHolder and reads an array pointer out of
 * the Class object at a stored offset. For each native entry it rewrites the handle's internal
 * long to that entry's address, so MethodHandles.reflectAs yields the matching reflective object.
 * The single-member lookups filter the list methods by name, parameter types or static modifier.
 * The enabled flag gates everything: when it is false, lists come back empty, field lookups return
 * null, and getMethod and getConstructor throw IllegalStateException.
 */
package com.jalvibex.library.shared.reflection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sun.misc.Unsafe;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(28)
final class UnsafeReflectionUtils {
    /**
     * Checked first by every public method; the static block sets it to false, so none of the
     * Unsafe reads below run.
     */
    private static final boolean enabled;
    /**
     * Dereferenced only after the enabled check has passed.
     */
    private static final Unsafe unsafe;

    /**
     * Byte offsets inside a Class object where the pointers to its native method array,
     * static-field array and instance-field array are read; each pointed-to block starts with an
     * int count.
     */
    private static long methodsOffset;
    private static long staticFieldsOffset;
    private static long instanceFieldsOffset;
    /**
     * Byte distance from an array's start to its first entry, for methods and for fields
     * respectively.
     */
    private static long methodsBase;
    private static long fieldsBase;
    /**
     * Size in bytes of one native entry; entry i lies at address + i * stride + base, so a stride
     * of 32 and a base of 8 put entry 2 at address + 72.
     */
    private static long methodStride;
    private static long fieldStride;
    /**
     * Offset within a MethodHandle of the long that names its target member; overwriting it
     * retargets the template handle to another native entry.
     */
    private static long handleFieldOffset;

    static {
        // Unsafe-based lookups are disabled; every method falls back to its empty result.
        enabled = false;
        unsafe = null;
    }

    /**
     * Reports only the enabled flag; none of the offsets are checked.
     */
    public static boolean isInitialized() {
        return enabled;
    }

    /**
     * Returns the declared methods in native-array order and drops constructors, which share that
     * array here. The result is empty when disabled, for primitive or array classes, when the
     * template handle can't be built, or when the array pointer is zero.
     */
    @NonNull
    public static List<Method> listMethods(@NonNull final Class<?> clazz) {
        if (!enabled) {
            return Collections.emptyList();
        }

        // Primitive and array classes are turned away before any native read.
        if (clazz.isPrimitive() || clazz.isArray()) {
            return Collections.emptyList();
        }

        final MethodHandle methodHandle;
        try {
            // This handle serves only as a template; its target is replaced for every entry below.
            final Method method = ReflectionBypassHelper.FieldHolder.class.getDeclaredMethod("a");
            method.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflect(method);
        } catch (NoSuchMethodException | IllegalAccessException exception) {
            return Collections.emptyList();
        }

        // A zero pointer means the class has no native method array, so the result is empty and
        // nothing is read at address zero.
        final long address = unsafe.getLong(clazz, methodsOffset);
        if (address == 0L) {
            return Collections.emptyList();
        }

        // The int at the array's start is the entry count, which also sizes the list.
        final int count = unsafe.getInt(address);
        final List<Method> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final long methodAddress = address + (i * methodStride) + methodsBase;
            // Retargets the shared template handle to entry i; the write must come before each
            // reflectAs, which then returns the member at that address.
            unsafe.putLong(methodHandle, handleFieldOffset, methodAddress);
            final Executable executable = MethodHandles.reflectAs(Executable.class, methodHandle);
            // Constructors come out of the same array as Executable instances and are skipped.
            if (executable instanceof Method) {
                result.add((Method) executable);
            }
        }

        return result;
    }

    /**
     * Same walk as listMethods, but it keeps every entry, constructors included, so that
     * getConstructor can filter them.
     */
    @NonNull
    public static List<Executable> listExecutables(@NonNull final Class<?> clazz) {
        if (!enabled) {
            return Collections.emptyList();
        }

        if (clazz.isPrimitive() || clazz.isArray()) {
            return Collections.emptyList();
        }

        final MethodHandle methodHandle;
        try {
            final Method method = ReflectionBypassHelper.FieldHolder.class.getDeclaredMethod("a");
            method.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflect(method);
        } catch (NoSuchMethodException | IllegalAccessException exception) {
            return Collections.emptyList();
        }

        final long address = unsafe.getLong(clazz, methodsOffset);
        if (address == 0L) {
            return Collections.emptyList();
        }

        final int count = unsafe.getInt(address);
        final List<Executable> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final long methodAddress = address + (i * methodStride) + methodsBase;
            unsafe.putLong(methodHandle, handleFieldOffset, methodAddress);
            result.add(MethodHandles.reflectAs(Executable.class, methodHandle));
        }

        return result;
    }

    /**
     * Scans listMethods and returns the first method whose name and parameter types match, in
     * native-array order.
     */
    @NonNull
    public static Method getMethod(@NonNull final Class<?> clazz,
                                   @NonNull final String methodName,
                                   @NonNull final Class<?>... parameterTypes) throws NoSuchMethodException {
        if (!enabled) {
            throw new IllegalStateException("Not initialized");
        }

        final List<Method> allMethods = listMethods(clazz);
        for (Method curMethod : allMethods) {
            if (!curMethod.getName().equals(methodName)) {
                continue;
            }

            final Class<?>[] currentTypes = curMethod.getParameterTypes();
            // Parameter types must match in count and then by reference identity, so int.class
            // never matches Integer.class and a subtype never matches its supertype; an empty
            // parameterTypes matches only a no-argument method.
            if (currentTypes.length != parameterTypes.length) {
                continue;
            }

            boolean same = true;
            for (int i = 0; i < parameterTypes.length; i++) {
                if (parameterTypes[i] != currentTypes[i]) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return curMethod;
            }
        }

        // Also reached when listMethods returned an empty list, so a failure to build the template
        // handle surfaces as a missing method.
        throw new NoSuchMethodException("Cannot find matching method");
    }

    /**
     * Walks the static-field array and returns the first static field with the given name, or null
     * on any miss or setup failure.
     */
    @Nullable
    public static Field getStaticField(@NonNull final Class<?> clazz, @NonNull final String name) {
        if (!enabled) {
            return null;
        }

        if (clazz.isPrimitive() || clazz.isArray()) {
            return null;
        }

        final MethodHandle methodHandle;
        try {
            // The template here is a getter handle from FieldHolder's field b, so reflectAs yields
            // Field objects.
            final Field field = ReflectionBypassHelper.FieldHolder.class.getDeclaredField("b");
            field.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflectGetter(field);
        } catch (IllegalAccessException | NoSuchFieldException exception) {
            return null;
        }

        final long address = unsafe.getLong(clazz, staticFieldsOffset);
        if (address == 0L) {
            return null;
        }

        final int count = unsafe.getInt(address);
        for (int i = 0; i < count; i++) {
            final long fieldAddress = address + (i * fieldStride) + fieldsBase;
            unsafe.putLong(methodHandle, handleFieldOffset, fieldAddress);
            final Field field = MethodHandles.reflectAs(Field.class, methodHandle);
            // The static modifier is checked again even though the entries come from the
            // static-field array; names are compared case-sensitively.
            if (Modifier.isStatic(field.getModifiers()) && field.getName().equals(name)) {
                return field;
            }
        }

        return null;
    }

    /**
     * Applies getMethod's matching to the constructor entries of listExecutables, and the first
     * constructor with identical types wins: (String.class) matches a constructor taking String
     * but not one taking CharSequence.
     */
    @NonNull
    public static Constructor<?> getConstructor(@NonNull Class<?> clazz,
                                                @NonNull Class<?>... parameterTypes) throws NoSuchMethodException, IllegalStateException {
        if (!enabled) {
            throw new IllegalStateException("Not initialized");
        }

        // An empty list, for example for a primitive class, falls through to
        // NoSuchMethodException.
        final List<Executable> all = listExecutables(clazz);
        for (Executable executable : all) {
            if (!(executable instanceof Constructor)) {
                continue;
            }

            final Class<?>[] currentTypes = executable.getParameterTypes();
            if (currentTypes.length != parameterTypes.length) {
                continue;
            }

            boolean same = true;
            for (int i = 0; i < parameterTypes.length; i++) {
                if (parameterTypes[i] != currentTypes[i]) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return (Constructor<?>) executable;
            }
        }
        throw new NoSuchMethodException("Cannot find matching constructor");
    }

    /**
     * Mirrors getStaticField over the instance-field array, using field a as the template and
     * accepting only non-static entries.
     */
    @Nullable
    public static Field getInstanceField(@NonNull Class<?> clazz, @NonNull String name) {
        if (!enabled) {
            return null;
        }
        if (clazz.isPrimitive() || clazz.isArray()) {
            return null;
        }

        final MethodHandle methodHandle;
        try {
            final Field field = ReflectionBypassHelper.FieldHolder.class.getDeclaredField("a");
            field.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflectGetter(field);
        } catch (IllegalAccessException | NoSuchFieldException exception) {
            return null;
        }

        final long address = unsafe.getLong(clazz, instanceFieldsOffset);
        if (address == 0L) {
            return null;
        }

        final int count = unsafe.getInt(address);
        for (int i = 0; i < count; i++) {
            final long fieldAddress = address + (i * fieldStride) + fieldsBase;
            unsafe.putLong(methodHandle, handleFieldOffset, fieldAddress);
            final Field field = MethodHandles.reflectAs(Field.class, methodHandle);
            // The name must match exactly, and the first non-static field with that name is
            // returned.
            if (!Modifier.isStatic(field.getModifiers()) && field.getName().equals(name)) {
                return field;
            }
        }

        return null;
    }

    /**
     * Returns every non-static entry of the instance-field array in native order; it is empty in
     * the same cases as listMethods.
     */
    @NonNull
    public static List<Field> listInstanceFields(@NonNull final Class<?> clazz) {
        if (!enabled) {
            return Collections.emptyList();
        }
        if (clazz.isPrimitive() || clazz.isArray()) {
            return Collections.emptyList();
        }

        final MethodHandle methodHandle;
        try {
            final Field field = ReflectionBypassHelper.FieldHolder.class.getDeclaredField("a");
            field.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflectGetter(field);
        } catch (IllegalAccessException | NoSuchFieldException exception) {
            return Collections.emptyList();
        }

        final long address = unsafe.getLong(clazz, instanceFieldsOffset);
        if (address == 0L) {
            return Collections.emptyList();
        }

        final int count = unsafe.getInt(address);
        final List<Field> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final long fieldAddress = address + (i * fieldStride) + fieldsBase;
            unsafe.putLong(methodHandle, handleFieldOffset, fieldAddress);
            final Field field = MethodHandles.reflectAs(Field.class, methodHandle);
            if (!Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }

        return list;
    }

    /**
     * Counterpart of listInstanceFields over the static-field array, keeping only static entries.
     */
    @NonNull
    public static List<Field> listStaticFields(@NonNull Class<?> clazz) {
        if (!enabled) {
            return Collections.emptyList();
        }
        if (clazz.isPrimitive() || clazz.isArray()) {
            return Collections.emptyList();
        }

        final MethodHandle methodHandle;
        try {
            final Field field = ReflectionBypassHelper.FieldHolder.class.getDeclaredField("b");
            field.setAccessible(true);
            methodHandle = MethodHandles.lookup().unreflectGetter(field);
        } catch (IllegalAccessException | NoSuchFieldException exception) {
            return Collections.emptyList();
        }

        final long address = unsafe.getLong(clazz, staticFieldsOffset);
        if (address == 0L) {
            return Collections.emptyList();
        }

        final int count = unsafe.getInt(address);
        final List<Field> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final long fieldAddress = address + (i * fieldStride) + fieldsBase;
            unsafe.putLong(methodHandle, handleFieldOffset, fieldAddress);
            final Field field = MethodHandles.reflectAs(Field.class, methodHandle);
            if (Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }

        return list;
    }
}
