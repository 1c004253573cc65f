package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value set through [call] or [postCall] only once, so only one observer receives it.
 * Values set in any other way are not delivered.
 */
class SingleLiveEvent : MediatorLiveData<Any>() {
    /**
     * Set before each call or postCall and cleared by the first wrapped observer that sees it, so
     * later observers and redeliveries on resubscribe get nothing.
     */
    private val pending = AtomicBoolean(false)

    fun call(obj: Any? = null) {
        pending.set(true)
        super.setValue(obj)
    }

    fun postCall(obj: Any? = null) {
        pending.set(true)
        super.postValue(obj)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
        // Wraps the observer so delivery depends on the pending flag.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun observeForever(observer: Observer<in Any>) {
        super.observeForever(Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
}
