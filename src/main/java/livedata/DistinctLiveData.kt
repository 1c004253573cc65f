package livedata

import androidx.lifecycle.MutableLiveData

class DistinctLiveData<T : Any?> : MutableLiveData<T>() {
    override fun postValue(value: T) {
        // Only postValue is filtered; setValue still delivers equal values.
        if (this.value != value) {
            super.postValue(value)
        }
    }
}
