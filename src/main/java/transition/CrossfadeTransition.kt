/*
 * Applies a crossfade when an image request finishes, handing a TransitionResult to the target's
 * memory or disk callback according to the request type. CrossfadeFactory decides for each request
 * whether to fade and otherwise returns the no-transition instance. Both classes reject a duration
 * of zero or less.
 */
package transition

import image.DataSource
import graphics.TransitionResult
import imagerequest.DiskRequest
import imagerequest.MemoryRequest
import imagerequest.Request2

class CrossfadeTransition(
    private val target: ImageTarget,
    private val request: Request2,
    val durationMillis: Int = 100,
    val preventInversion: Boolean = false
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is false only for a memory request marked strong. Disk requests and
        // weak memory requests pass true.
        val transitionResult = TransitionResult(
            target.view,
            request.key,
            request.resource.toDrawable(),
            durationMillis,
            request !is MemoryRequest || !request.isStrong,
            preventInversion
        )

        // A request that is neither a memory nor a disk request builds the result but reaches no
        // callback.
        when (request) {
            is MemoryRequest -> target.onMemoryTransition(transitionResult)
            is DiskRequest -> target.onDiskTransition(transitionResult)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preventInversion: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, request: Request2): Transition {
            // We only want to transition if this request is in-memory and is not loaded from the memory cache.
            if (request !is MemoryRequest || request.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.TransitionFactory.NO_TRANSITION.create(target, request)
            }

            return CrossfadeTransition(target, request, durationMillis, preventInversion)
        }

        /**
         * Factories with the same duration and inversion setting are equal, and hashCode uses the
         * same two fields so it stays consistent with equals.
         */
        override fun equals(other: Any?) = other is CrossfadeFactory &&
                durationMillis == other.durationMillis && preventInversion == other.preventInversion

        override fun hashCode(): Int {
            // Example: duration 100 with preventInversion false gives 31 * 100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preventInversion.hashCode()
            return result
        }
    }

}
