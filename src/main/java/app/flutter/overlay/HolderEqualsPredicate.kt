/*
 * Matches a pool holder by identity with the given holder, not by equality.
 */
package app.flutter.overlay

internal class HolderEqualsPredicate(private val holder: BitmapPool.BitmapHolder): (BitmapPool.BitmapHolder) -> Boolean {
    override fun invoke(it: BitmapPool.BitmapHolder) = it === holder
}
