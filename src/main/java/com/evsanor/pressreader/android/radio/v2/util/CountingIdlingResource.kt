/*
 * Espresso idling resource backed by a counter. Each increment adds pending work, and the resource
 * reports idle only while the count is zero.
 */
package com.evsanor.pressreader.android.radio.v2.util

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class CountingIdlingResource(private val resourceName: String) : IdlingResource {

    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    private val counter = AtomicInteger(0)

    fun increment() {
        counter.getAndIncrement()
    }

    /**
     * Drops all pending work in one call, not one unit. The callback fires even if the count was
     * already zero.
     */
    fun fullDecrement() {
        counter.set(0)
        this.resourceCallback?.onTransitionToIdle()
    }

    override fun getName() = resourceName

    override fun isIdleNow() = counter.get() == 0

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        this.resourceCallback = resourceCallback
    }
}
