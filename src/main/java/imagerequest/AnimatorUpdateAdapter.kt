package imagerequest

import androidx.lifecycle.DefaultLifecycleObserver

/** Ties a request to a lifecycle: [start] when the request begins, [complete] when it ends. */
internal interface AnimatorUpdateAdapter : DefaultLifecycleObserver {

    fun start()

    fun complete()
}
