/*
 * Two stateless string helpers: a null-or-empty test, and MessageFormat filling of numbered
 * placeholders.
 */
package com.jalvibex.library.util;

import androidx.annotation.Nullable;

import java.text.MessageFormat;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Fills the {0}, {1}, ... placeholders of pattern in the device's locale.
     */
    public static String formatWithDefaultLocale(String pattern, Object... arguments) {
        // Builds a fresh MessageFormat on every call, so no formatter is shared between calls;
        // single quotes in the pattern quote text, so '{0}' stays literal.
        return new MessageFormat(pattern, Locale.getDefault()).format(arguments);
    }
}
