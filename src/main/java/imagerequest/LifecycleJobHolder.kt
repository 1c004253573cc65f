/*
 * Ties a job to a lifecycle: start registers the observer, onDestroy cancels the job, and complete
 * unregisters it so a later destruction no longer cancels.
 */
package imagerequest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Cancels [job] when [lifecycle] is destroyed.
 */
internal class LifecycleJobHolder(
    private val lifecycle: Lifecycle,
    private val job: Job
) : AnimatorUpdateAdapter {

    fun cancelJob() = job.cancel()

    override fun start() {
        lifecycle.addObserver(this)
    }

    override fun complete() {
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelJob()
    }
}
