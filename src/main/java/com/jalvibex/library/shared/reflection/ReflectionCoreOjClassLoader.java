package com.jalvibex.library.shared.reflection;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import dalvik.system.PathClassLoader;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Executable;

/**
 * Loads classes straight from the first boot class path entry with a null parent. Class
 * definitions therefore come from that file rather than from the app's loader.
 */
@Keep
@RequiresApi(Build.VERSION_CODES.P)
final class ReflectionCoreOjClassLoader extends PathClassLoader {

    ReflectionCoreOjClassLoader() {
        super(getCoreOjPath(), null);
    }

    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException  {
        // Object is returned as the running one, so classes loaded here still share the runtime's
        // root type.
        if (Object.class.getName().equals(className)) {
            return Object.class;
        }

        try {
            return findClass(className);
        } catch (ClassNotFoundException ex) {
            // When the path lacks a class, Executable, MethodHandle and Class map to the local
            // stubs.
            if (Executable.class.getName().equals(className)) {
                return ReflectionBypassHelper.ExecutableStub.class;
            }

            if (MethodHandle.class.getName().equals(className)) {
                return ReflectionBypassHelper.MethodHandleStub.class;
            }

            if (Class.class.getName().equals(className)) {
                return ReflectionBypassHelper.ClassStub.class;
            }

            // Any other miss goes through the default lookup, which may throw
            // ClassNotFoundException again.
            return super.loadClass(className);
        }
    }

    private static String getCoreOjPath() {
        // Splits on the first colon only. If the property is missing, the path is empty.
        String[] classPaths = System.getProperty("java.boot.class.path", "").split(":", 2);
        return classPaths[0];
    }
}
