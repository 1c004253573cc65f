package com.evsanor.pressreader.android.extenstions

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.isLoadedOrError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Calls action once, with the subject's first value (the current one included) that is Loaded or
 * Error; the subscription goes into subscription.
 */
fun <T> BehaviorSubject<Resource<T>>.runOnLoadedOrError(
    subscription: CompositeDisposable,
    action: (Resource<T>) -> Unit
) {
    subscription.add(
        filter { it.isLoadedOrError() }
            .take(1)
            .subscribe { action(it) }
    )
}
