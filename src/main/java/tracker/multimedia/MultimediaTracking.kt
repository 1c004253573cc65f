/*
 * The companion returns the MultimediaTracker singleton and forwards flush to it.
 */
package tracker.multimedia

interface MultimediaTracking {

    companion object {

        fun getTracker(): MultimediaTracking {
            return MultimediaTracker
        }

        fun flush() {
            (getTracker() as MultimediaTracker).flush()
        }
    }
}
