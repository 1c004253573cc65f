/*
 * Reads a Paint's state for inspection: it describes the paint, judges whether effects beyond the
 * plain color apply, derives a tone from the shadow and samples the effective color. Blend mode
 * and shadow are read through helper accessors only on API 29 and up, and on older versions those
 * checks give null. sampleColor renders into one shared 1x1 bitmap and canvas, so each call
 * overwrites the previous pixel.
 */
package layout.inspector

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build.VERSION.SDK_INT
import capture.model.view.tree.frame.FrameNode.Child.Style.Tone
import render.dp
import util.ReflectionUtils
import util.formatColor

internal object PaintUtils {

    fun Paint.describePaint(): String {
        val blendMode = if (SDK_INT >= 29) PaintBlendModeAccess.blendModeOf(this) else null
        val colorFilter = this.colorFilter?.javaClass?.simpleName
        val maskFilter = this.maskFilter?.javaClass?.simpleName
        val pathEffect = this.pathEffect?.javaClass?.simpleName
        val shader = this.shader?.javaClass?.simpleName
        return "Paint(" +
            "color: ${formatColor(color)}, " +
            "blendMode: $blendMode, " +
            "colorFilter: $colorFilter, " +
            "maskFilter: $maskFilter, " +
            "pathEffect: $pathEffect, " +
            "shader: $shader, " +
            "style: $style, " +
            "strokeWidth: $strokeWidth, " +
            "textSize: $textSize, " +
            "textScaleX: $textScaleX" +
            ")"
    }

    fun Paint.hasComplexPaint(): Boolean {
        if (SDK_INT >= 29) {
            val nestedBlendMode = PaintBlendModeAccess.blendModeOf(this)
            if (nestedBlendMode != null) {
                // SRC, SRC_IN, SRC_OUT and SRC_OVER count as simple. Any other blend mode, or any
                // colorFilter, maskFilter, pathEffect or shader, makes the paint complex.
                if (nestedBlendMode !== BlendMode.SRC &&
                    nestedBlendMode !== BlendMode.SRC_IN &&
                    nestedBlendMode !== BlendMode.SRC_OUT &&
                    nestedBlendMode !== BlendMode.SRC_OVER) {
                    return true
                }
            }
        }
        return colorFilter != null ||
            maskFilter != null ||
            pathEffect != null ||
            shader != null
    }

    fun Paint.getLuminanceTone(): Tone? {
        if (SDK_INT >= 29) {
            val shadowRadius = PaintShadowRadiusHelper.shadowRadiusOf(this)
            // Returns null unless the shadow radius reaches elevationThreshold, the shadow color
            // is nonzero and its alpha is at least 0x19.
            if (shadowRadius < elevationThreshold) {
                return null
            }
            val shadowColor = PaintShadowColorHelper.shadowColorOf(this)
            if (shadowColor == 0) {
                return null
            }
            val alpha = Color.alpha(shadowColor)
            if (alpha < 0x19) {
                return null
            }
            // A weighted sum in thousandths with integer division: pure red (255,0,0) gives 76 and
            // so DARK, while white gives 255 and so LIGHT.
            val luminance = (Color.red(shadowColor) * 299 +
                Color.green(shadowColor) * 587 +
                Color.blue(shadowColor) * 114) / 1000
            return if (luminance >= 128) Tone.LIGHT else Tone.DARK
        }
        return null
    }

    fun Paint.withColor(
        newColor: Int,
        block: Paint.() -> Unit
    ) {
        val originalColor = color
        color = newColor
        block()
        color = originalColor
    }

    fun Paint.sampleColor(): Int {
        // Paints with a RuntimeShader report transparent. The class is looked up by name, and if
        // the lookup gives null this check is false.
        if (runtimeShaderClass?.isInstance(shader) == true) {
            return Color.TRANSPARENT
        }
        if (shader == null && colorFilter == null && maskFilter == null) {
            return color
        }
        val originalPathEffect = pathEffect
        val originalStrokeCap = strokeCap
        val originalStyle = style
        // Forces a plain filled square so the shader and filters cover the whole pixel. The three
        // changed fields are put back before returning.
        pathEffect = null
        strokeCap = Paint.Cap.BUTT
        style = Paint.Style.FILL
        pixelBitmap.setPixel(0, 0, Color.TRANSPARENT)
        pixelCanvas.drawRect(0f, 0f, 1f, 1f, this)
        pathEffect = originalPathEffect
        strokeCap = originalStrokeCap
        style = originalStyle
        return pixelBitmap.getPixel(0, 0)
    }

    private val pixelBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val pixelCanvas = Canvas(pixelBitmap)

    private val runtimeShaderClass = ReflectionUtils.classForName("android.graphics.RuntimeShader")

    val elevationThreshold = 5f.dp

}
