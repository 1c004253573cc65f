/*
 * Deferred render action: when invoked, renders whatever command the shared ref holds at that
 * moment, with the renderer's config.
 */
package app.flutter.overlay

import app.screenshot.ScreenshotStats
import rendering.RenderCommand
import kotlin.jvm.internal.Ref

internal class RenderCallback(
    private val renderer: OverlayRenderer,
    private val target: Ref.ObjectRef<RenderCommand>,
    private val paintInfo: ScreenshotStats
): () -> Unit {
    override fun invoke() {
        renderer.blockRenderer.render(target.element, paintInfo, renderer.config)
    }
}
