package app.flutter.overlay

import android.view.SurfaceView
import utils.loadClass
import utils.readField

private val flutterSurfaceClass = loadClass("io.flutter.embedding.android.FlutterSurfaceView")

// The result is cached in a view tag; only a Flutter surface rendering transparently counts as drawn on top
fun SurfaceView.isDrawnOnTop(): Boolean = getTag(R.id.sl_tag_drawn_on_top) as? Boolean ?: (if (javaClass == flutterSurfaceClass) {
    // A missing or unreadable field counts as not drawn on top. Either result is cached in the
    // tag.
    runCatching { readField<Boolean>("renderTransparently") }.getOrNull() ?: false
} else false).also { setTag(R.id.sl_tag_drawn_on_top, it) }
