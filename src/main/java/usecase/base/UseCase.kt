/*
 * Base for Rx use cases: subclasses build an observable, which execute subscribes on the given
 * executor or a single shared thread and observes on the Android main thread. Observers that are
 * also Disposable are kept so dispose can end them together.
 */
package usecase.base

import concurrent.ThreadExecutor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class UseCase(private val threadExecutor: ThreadExecutor? = null) {
    private val disposables = CompositeDisposable()
    fun dispose() {
        // clear disposes the tracked subscriptions but leaves the container usable for later
        // execute calls.
        disposables.clear()
    }

    fun <T> execute(params: Any?, observer: Observer<T>) {
        val scheduler = threadExecutor?.let { Schedulers.from(it) } ?: Schedulers.single()
        @Suppress("UNCHECKED_CAST")
        val disposable = (buildUseCaseObservable(params) as Observable<T>).subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        if (disposable is Disposable) disposables.add(disposable)
    }

    protected abstract fun buildUseCaseObservable(params: Any? = null): Observable<out Any?>
}
