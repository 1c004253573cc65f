/*
 * Paint that fills shapes with repeating diagonal stripes: init draws one stripe tile over a solid
 * background, installs it as a REPEAT BitmapShader, then switches to FILL.
 */
package app.flutter.overlay

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import display.dpToPx

class TilePaint: Paint(ANTI_ALIAS_FLAG) {

    init {
        val bm = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        strokeWidth = STROKE_WIDTH
        color = -8882056
        style = Paint.Style.STROKE

        val canvas = Canvas(bm)
        canvas.drawColor(-2039584)
        // Three parallel lines of slope −1, at the top-left corner, across the middle and at the
        // bottom-right corner, run past the edges so repeated tiles join seamlessly.
        canvas.drawLine(-strokeWidth, strokeWidth, strokeWidth, -strokeWidth, this)
        canvas.drawLine(
            -strokeWidth,
            strokeWidth + TILE_SIZE,
            strokeWidth + TILE_SIZE,
            -strokeWidth,
            this
        )
        canvas.drawLine(
            TILE_SIZE - strokeWidth,
            strokeWidth + TILE_SIZE,
            strokeWidth + TILE_SIZE,
            TILE_SIZE - strokeWidth,
            this
        )

        shader = BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        style = Paint.Style.FILL
    }

    companion object {
        val TILE_SIZE: Int = dpToPx(28f)
        /**
         * Stroke is 35% of the tile side, e.g. 84 px tiles give 29.4 px strokes.
         */
        val STROKE_WIDTH: Float = TILE_SIZE * .35f
    }
}
