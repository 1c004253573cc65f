package usecase.base

import concurrent.ThreadExecutor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import scheduling.Schedulers

abstract class UseCase(private val threadExecutor: ThreadExecutor? = null) {
    private val disposables = CompositeDisposable()
    fun dispose() {
        disposables.e()
    }

    fun execute(params: Any?, observer: Observer<Any?>) {
        // Without a thread executor, work subscribes on the shared single-thread scheduler;
        // results always arrive on the main thread.
        val scheduler = threadExecutor?.let { Schedulers.from(it) } ?: Schedulers.single()
        val disposable = buildUseCaseObservable(params).subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        // Only observers that are also Disposable get tracked, so dispose() cannot stop plain
        // observers.
        if (disposable is Disposable) disposables.add(disposable)
    }

    protected abstract fun buildUseCaseObservable(params: Any? = null): Observable<Any?>
}
