package imaging

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a snapshot for a backdrop: a copy at a quarter of the size, box-blurred three times (close
 * to a Gaussian blur), scaled back to the snapshot's size. The given bitmap is left as it is.
 */
object BlurUtils {

    private const val SCALE = 4
    private const val RADIUS = 6
    private const val PASSES = 3

    fun blur(bitmap: Bitmap, context: Context): Bitmap {
        val width = maxOf(1, bitmap.width / SCALE)
        val height = maxOf(1, bitmap.height / SCALE)
        val small = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(PASSES) {
            boxBlur(pixels, buffer, width, height, 1, width)
            boxBlur(buffer, pixels, height, width, width, 1)
        }
        val blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(blurred, bitmap.width, bitmap.height, true)
    }

    /**
     * One box pass along lines of [length] pixels (step [step]); [lines] lines start [lineStep] apart.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = maxOf(0, i - RADIUS)
                val to = minOf(length - 1, i + RADIUS)
                for (k in from..to) {
                    val c = src[start + k * step]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                dst[start + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
