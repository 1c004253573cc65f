/*
 * Fire-and-forget subscription helpers for RxJava types: emitted values are ignored and errors are
 * logged through Timber instead of reaching RxJava's missing-error-handler path.
 */
package com.evsanor.pressreader.android.utils.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun Completable.subscribeEmpty(): Disposable {
    return subscribe({}, { Timber.e(it) })
}

fun <T> Maybe<T>.subscribeEmpty(): Disposable {
    return subscribe({}, { Timber.e(it) })
}

fun <T> Observable<T>.subscribeEmpty() = subscribe({}, { Timber.e(it) })

fun <T> Flowable<T>.subscribeEmpty() = subscribe({}, { Timber.e(it) })

fun <T> Single<T>.subscribeEmpty() = subscribe({}, { Timber.e(it) })

/**
 * Allows `disposables += x.subscribeEmpty()`, so the subscription is disposed together with the
 * composite.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
