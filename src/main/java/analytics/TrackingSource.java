package analytics;

import enums.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant carries its own label, which getLabel() returns unchanged.
 */
public enum TrackingSource {
    PAGE("page"),
    TEMPLATE("template"),
    CLICK("click"),
    SOURCE("source");

    /**
     * Built once from values(), so getEntries() returns the same object every time.
     */
    private static final ch.a_2 $ENTRIES = b_2.a(values());
    @NotNull
    private final String label;

    TrackingSource(String property) {
        this.label = property;
    }

    @NotNull
    public static ch.a_2 getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
