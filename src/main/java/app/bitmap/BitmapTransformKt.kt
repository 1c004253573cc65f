/*
 * Rotates a bitmap into a new bitmap and recycles the receiver.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * 旋转图片
 * @param degrees 旋转角度
 * @return 旋转过后的bitmap
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    var bitmap = this

    // Multiples of 360, including zero, return the receiver itself without recycling it.
    if (degrees % 360 != 0) {
        val matrix = Matrix()

        matrix.postRotate(degrees.toFloat())

        val newBitmap: Bitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The caller must not use the receiver after this.
        bitmap.recycle()
        bitmap = newBitmap
    }
    return bitmap
}
