/*
 * Reads the current Spacings from the composition through a composition local, for use while
 * composing.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ThemeSpacings {
    public static final ThemeSpacings INSTANCE = new ThemeSpacings();

    private ThemeSpacings() {
    }

    public final Spacings getSpacings(Composer $composer, int $changed) {
        // The start and end group calls must stay paired around the read. The trace events run
        // only while tracing is active.
        $composer.startReplaceableGroup(1911202489);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1911202489, $changed, -1, "com.example.app.android.presentation.ui.theme.AppTheme.<get-spacings> (Theme.kt:67)");
        }
        // Gets the value from the nearest provider above in the composition tree, or the local's
        // default when there is none.
        Spacings spacings = $composer.consume(CompositionLocalsKt.getLocalSpacings());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return spacings;
    }
}
