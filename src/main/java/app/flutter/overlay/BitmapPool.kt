/*
 * Pools ARGB_8888 bitmaps by exact size so overlay drawing can reuse them. acquire hands out a
 * matching unlocked bitmap, or a new one, cleared and locked; release unlocks it and stamps its
 * time; evictStale recycles unlocked holders idle past TTL. Every public method synchronizes on
 * the pool.
 */
package app.flutter.overlay

import android.graphics.Bitmap
import java.util.LinkedList

object BitmapPool {
    class BitmapHolder(width: Int, height: Int) {
        val bitmap : Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var lastUsed: Long = 0

        // Set while the bitmap is handed out; locked holders are never evicted
        @Volatile
        var locked = false

        /**
         * With now = current time minus TTL, e.g. 100000 − 10000 = 90000, an unlocked holder last
         * used at 89999 is stale and one at 90000 is not.
         */
        fun isStale(now: Long) = !locked && lastUsed < now

        fun holds(bitmap: Bitmap) = this.bitmap === bitmap

        fun recycle() = bitmap.recycle()

        fun unlock() {
            lastUsed = System.currentTimeMillis()
            locked = false
        }

        override fun toString(): String =
            "BitmapHolder(width: ${bitmap.width}, height: ${bitmap.height}, isLocked: $locked)"
    }

    /**
     * Idle time in milliseconds before an unlocked holder may be evicted.
     */
    private const val TTL = 10000
    private val holders = LinkedList<BitmapHolder>()

    /**
     * On OutOfMemoryError, recycles the unlocked holder with the oldest lastUsed and retries,
     * until allocation succeeds or no unlocked holder is left and the error is rethrown.
     */
    @Synchronized
    fun obtain(width: Int, height: Int): BitmapHolder = try {
        BitmapHolder(width, height)
    } catch (e: OutOfMemoryError) {
        synchronized(this) {
            // Find the oldest holder that isn't locked
            val oldest = holders.asSequence().filter(UnlockedHolderPredicate).minByOrNull { it.lastUsed } ?: throw e
            holders.removeAll(HolderEqualsPredicate(oldest))
            oldest.recycle()
        }
        obtain(width, height)
    }

    @Synchronized
    fun evictStale() {
        val now = System.currentTimeMillis() - TTL
        val iterator = holders.iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next()
            if (holder.isStale(now)) {
                holder.recycle()
                iterator.remove()
            }
        }
    }

    @Synchronized
    fun release(bitmap: Bitmap) {
        evictStale()
        holders.firstOrNull { it.holds(bitmap) }?.unlock()
    }

    @Synchronized
    fun acquire(width: Int, height: Int): Bitmap {
        // Only an unlocked, same-size, unrecycled bitmap is reused; either path erases it to
        // transparent before handing it out.
        val holder = holders.firstOrNull { !it.locked && width == it.bitmap.width && height == it.bitmap.height && !it.bitmap.isRecycled }
        return if (holder == null) {
            evictStale()
            obtain(width, height).also {
                holders.add(it)
                it.bitmap.eraseColor(0)
                it.locked = true
            }.bitmap
        } else {
            holder.bitmap.eraseColor(0)
            holder.locked = true
            holder.bitmap.also { evictStale() }
        }
    }
}
