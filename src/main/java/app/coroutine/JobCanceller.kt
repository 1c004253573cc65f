/*
 * Adapts a coroutine Job to RxJava's Cancellable by cancelling the job.
 */
package app.coroutine

import io.reactivex.functions.Cancellable
import kotlinx.coroutines.Job

internal class JobCanceller(
    private val job: Job
) : Cancellable {

    override fun cancel() {
        job.cancel()
    }

}
