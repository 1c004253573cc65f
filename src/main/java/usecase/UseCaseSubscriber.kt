package usecase

import io.reactivex.observers.DisposableObserver

/**
 * Observer of one use-case run; subclasses handle the values and errors, completion needs nothing.
 */
abstract class UseCaseSubscriber<T> : DisposableObserver<T>() {
    override fun onComplete() {}
}
