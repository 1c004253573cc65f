package prefetch

import app.usecase.PrefetchUseCase
import ch.welvalia.internal.remoteconfig.RemoteConfig
import io.reactivex.observers.DisposableObserver

/**
 * Runs [PrefetchUseCase] with the timeout of the remote config; an error or a timeout only ends the
 * wait, the main screen loads what is missing itself.
 */
class PrefetchStrategyImpl(
    private val prefetchUseCase: PrefetchUseCase,
    private val remoteConfig: RemoteConfig
) : PrefetchStrategy {

    private var onFinished: (() -> Unit)? = null

    override fun prefetch(onFinished: () -> Unit) {
        this.onFinished = onFinished
        prefetchUseCase.execute(remoteConfig.prefetchTimeoutMillis(), object : DisposableObserver<Any>() {
            override fun onNext(t: Any) = Unit
            override fun onError(e: Throwable) = Unit
            override fun onComplete() = Unit
        }) {
            this.onFinished?.invoke()
            this.onFinished = null
        }
    }

    override fun cancel() {
        // Cleared first: disposing runs the use case's finally block.
        onFinished = null
        prefetchUseCase.dispose()
    }
}
