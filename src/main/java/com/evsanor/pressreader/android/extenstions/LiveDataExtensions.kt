package com.evsanor.pressreader.android.extenstions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of a and b combined, again whenever either changes.
 */
fun <A, B, R> merge(a: LiveData<A>, b: LiveData<B>, combine: (A?, B?) -> R?): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(a) { result.value = combine(it, b.value) }
    result.addSource(b) { result.value = combine(a.value, it) }
    return result
}
