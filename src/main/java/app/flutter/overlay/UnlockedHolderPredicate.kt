/*
 * Selects holders not handed out, the only ones obtain may evict.
 */
package app.flutter.overlay

internal object UnlockedHolderPredicate: (BitmapPool.BitmapHolder) -> Boolean {
    override fun invoke(holder: BitmapPool.BitmapHolder): Boolean = !holder.locked
}
