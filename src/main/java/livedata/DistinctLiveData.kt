/*
 * postValue skips a value equal to the last one set or posted, while setValue always dispatches
 * and records its value.
 */
package livedata

import androidx.lifecycle.MutableLiveData

class DistinctLiveData<T : Any?> : MutableLiveData<T>() {
    @Volatile
    private var latest: T? = null

    override fun setValue(value: T) {
        latest = value
        super.setValue(value)
    }

    override fun postValue(value: T) {
        if (latest != value) {
            latest = value
            super.postValue(value)
        }
    }
}
