/*
 * Enumerates media kinds, each carrying a fixed string. PODCAST maps to "podcasts", which getValue
 * returns.
 */
package app.listing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MediaType2 {
    PODCAST("podcasts");

    /**
     * Initialised after the enum constants are created, so values() already includes PODCAST when
     * this list is built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    MediaType2(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
