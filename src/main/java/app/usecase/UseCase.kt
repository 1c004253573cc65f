package app.usecase

import concurrent.ThreadExecutor
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.b_2
import wf.r_2
import wf.v_2

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This class represents an execution unit for different use cases (this means any use case
 * in the application should extend this contract).
 *
 * By convention each UseCase implementation will deliver the result to an observer;
 * the work runs on a background thread and the result is posted on the UI thread.
 */
abstract class UseCase(private val threadExecutor: ThreadExecutor) {

    /**
     * Collects the Disposable from every execute call on this instance, so dispose affects all
     * runs started so far.
     */
    private val disposables = b_2()

    /**
     * Builds an observable which will be used when executing the current [UseCase].
     */
    protected abstract fun buildUseCaseObservable(param: Any?): r_2<Any>

    /**
     * Executes the current use case.
     */
    fun execute(param: Any?, observer: v_2<Any>) {
        // Uses the full overload with a no-op callback, so both entry points share the same
        // subscription bookkeeping.
        execute(param, observer) {}
    }

    /**
     * Executes the current use case.
     *
     * @param onFinally Called after emit is complete, regardless of finish as success or error.
     */
    fun execute(
        param: Any?,
        observer: v_2<Any>,
        onFinally: () -> Unit = {}
    ) {
        // buildUseCaseObservable runs on the calling thread, so a wrong-typed or null param throws
        // here before anything is subscribed.
        buildUseCaseObservable(param)
            .l0(ug.a_2.b(threadExecutor))
            .a0(yf.a_2.a())
            .t { onFinally() }
            .m0(observer).also {
                // The result is kept only when it is a Disposable. Otherwise nothing is held and
                // dispose cannot reach it.
                if (it is Disposable) {
                    disposables.b(it)
                }
            }
    }

    /**
     * Releases the subscriptions held by this use case.
     */
    fun dispose() {
        disposables.e()
    }
}
