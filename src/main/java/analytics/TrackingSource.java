/*
 * Enumerates four tracking sources, each holding a fixed lowercase label that getLabel returns;
 * getEntries exposes all constants as a Kotlin EnumEntries list.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrackingSource {
    PAGE("page"),
    TEMPLATE("template"),
    CLICK("click"),
    SOURCE("source");

    /**
     * Built once when the class loads, so every getEntries call returns this same shared list and
     * not a fresh values() array.
     */
    private static final EnumEntries<TrackingSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String label;

    TrackingSource(String property) {
        this.label = property;
    }

    @NotNull
    public static EnumEntries<TrackingSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
