/*
 * Decodes an image file into a bitmap of exactly width by height: a bounds-only pass reads the
 * size, a power-of-two sample size shrinks the real decode, and the result is then stretched to
 * the target size without keeping its aspect ratio.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log as Logger

fun loadScaledBitmap(
    filePath: String,
    width: Int,
    height: Int
): Bitmap? {
    // 1. 检查尺寸
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // One Options object serves both decodes, so bounds-only mode is switched off before the
    // second decode.
    BitmapFactory.decodeFile(filePath, options)

    // 2. 计算合适的采样率
    val (originalWidth, originalHeight) = options.run {
        outWidth to outHeight
    }

    var inSampleSize = 1
    if (originalWidth > width || originalHeight > height) {
        val heightRatio = originalHeight / 2
        val widthRatio = originalWidth / 2

        // Example: 4000x3000 to 500x500 gives halves 2000 and 1500; the sample size doubles to 2,
        // then 4, and stops because 1500/4 is not over 500.
        while (heightRatio / inSampleSize > height &&
            widthRatio / inSampleSize > width
        ) {
            inSampleSize *= 2
        }
    }

    // 3. 加载图片
    options.inSampleSize = inSampleSize
    options.inJustDecodeBounds = false
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inDither = true
    // A failed decode returns null.
    var bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null

    Logger.d(
        "BitmapLoader",
        "loadBitmap() width: ${width}, height: ${height}, bitmapWidth: ${bitmap.width}, bitmapHeight: ${bitmap.height}"
    )

    // 4. 缩放到目标尺寸
    if (bitmap.width != width || bitmap.height != height) {
        val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // The decoded bitmap is freed, so only the scaled copy is returned.
        bitmap.recycle()
        bitmap = scaledBitmap
    }

    return bitmap
}
