package app.usecase

import concurrent.ThreadExecutor
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Observer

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
    private val disposables = CompositeDisposable()

    /**
     * Builds an observable which will be used when executing the current [UseCase].
     */
    protected abstract fun buildUseCaseObservable(param: Any?): Observable<Any>

    /**
     * Executes the current use case.
     */
    fun execute(param: Any?, observer: Observer<Any>) {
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
        observer: Observer<Any>,
        onFinally: () -> Unit = {}
    ) {
        // buildUseCaseObservable runs on the calling thread, so a wrong-typed or null param throws
        // here before anything is subscribed.
        buildUseCaseObservable(param)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFinally() }
            .subscribeWith(observer).also {
                // The result is kept only when it is a Disposable. Otherwise nothing is held and
                // dispose cannot reach it.
                if (it is Disposable) {
                    disposables.add(it)
                }
            }
    }

    /**
     * Releases the subscriptions held by this use case.
     */
    fun dispose() {
        disposables.clear()
    }
}
