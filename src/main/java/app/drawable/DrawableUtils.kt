/*
 * Helpers for drawables: turns a drawable's intrinsic dimensions into a Compose Size and lazily
 * supplies a main-looper Handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * A drawable reports -1 when it has no intrinsic size, so a negative side yields Size.Unspecified.
 */
internal fun intrinsicSize(drawable: Drawable): Size =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }

private val mainHandlerLazy =
    lazy(mode = LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

// Handler bound to the main looper, created on first use.
internal fun mainHandler(): Handler = mainHandlerLazy.value
