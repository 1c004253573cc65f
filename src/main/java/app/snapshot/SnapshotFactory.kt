package app.snapshot

import android.graphics.Bitmap
import android.graphics.Rect
import render.RenderCommand

// Creates a command holding a bitmap of the rect's size filled with a solid color.
fun RenderCommand.Companion.createSnapshot(
    rect: Rect,
    pts: Long,
): RenderCommand {
    // Both dimensions must be positive or createBitmap throws; ARGB_8888 takes 4 bytes per pixel.
    val bmp =
        Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
    // Alpha byte 0xFF makes the fill fully opaque.
    bmp.eraseColor(0xFF7C8697.toInt())
    return RenderCommand(pts, bmp)
}
