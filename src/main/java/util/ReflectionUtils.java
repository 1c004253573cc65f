package util;

/**
 * Class lookups by name for the view types of layout.inspector: a class that cannot be loaded
 * gives null, so a type whose widget library is absent matches no view.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Class<?> classForName(String name) {
        return findClass(name);
    }
}
