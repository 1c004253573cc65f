package com.evsanor.pressreader.android.core.advertisement;

/**
 * The side of the screen an advertisement popup opens from (its "openFrom" attribute).
 */
public enum AlignmentEnum {
    LEFT, TOP, RIGHT, BOTTOM;

    /** The side the value names (in any case); the bottom when it names none. */
    public static AlignmentEnum parse(String value) {
        for (AlignmentEnum alignment : values()) {
            if (alignment.name().equalsIgnoreCase(value)) {
                return alignment;
            }
        }
        return BOTTOM;
    }
}
