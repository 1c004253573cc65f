package com.jalvibex.library.shared.reflection;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import java.lang.invoke.MethodType;
import java.util.HashSet;
import java.util.Set;

/**
 * Stub types that ReflectionCoreOjClassLoader returns for Executable, MethodHandle and Class when
 * its own path lacks them.
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
@SuppressWarnings("All")
final class ReflectionBypassHelper {

    public static class ExecutableBase {
    }

    public static final class ExecutableStub extends ExecutableBase {
    }

    public static class MethodHandleStub {
        protected final int flags = 0;
        protected final long timestamp = 0;
        private final MethodType type = null;
        public MethodHandleStub() {
        }
    }

    public static final class ClassStub {
    }

    static final Set<String> signaturePrefixes = new HashSet<>();

    public static class FieldHolder {
        private static int count;
        private int index;
        private static void reset() {
        }
    }

    /**
     * True only when args can be passed to these parameter types without conversion. The counts
     * must match, each primitive needs its exact wrapper, and each reference argument must be an
     * instance or null.
     */
    static boolean checkArgsForInvokeMethod(Class<?>[] params,
                                            Object[] args) {
        if (params.length != args.length) {
            return false;
        }

        for (int i = 0; i < params.length; ++i) {
            Class<?> ret = params[i];
            // There is no widening, so an Integer for a long parameter fails. A null for any
            // primitive also fails, since instanceof is false for null.
            if (ret.isPrimitive()) {
                if (ret == Integer.TYPE) {
                    if (!(args[i] instanceof Integer)) {
                        return false;
                    }
                } else if (ret == Byte.TYPE) {
                    if (!(args[i] instanceof Byte)) {
                        return false;
                    }
                } else if (ret == Character.TYPE) {
                    if (!(args[i] instanceof Character)) {
                        return false;
                    }
                } else if (ret == Boolean.TYPE) {
                    if (!(args[i] instanceof Boolean)) {
                        return false;
                    }
                } else if (ret == Double.TYPE) {
                    if (!(args[i] instanceof Double)) {
                        return false;
                    }
                } else if (ret == Float.TYPE) {
                    if (!(args[i] instanceof Float)) {
                        return false;
                    }
                } else if (ret == Long.TYPE) {
                    if (!(args[i] instanceof Long)) {
                        return false;
                    }
                } else if (ret == Short.TYPE) {
                    if (!(args[i] instanceof Short)) {
                        return false;
                    }
                }

                // Void.TYPE matches no branch and is accepted for any argument.
                continue;
            }

            Object object = args[i];
            // A null argument is accepted for any reference parameter
            if (object == null) {
                continue;
            }

            if (!params[i].isInstance(object)) {
                return false;
            }
        }

        return true;
    }
}
