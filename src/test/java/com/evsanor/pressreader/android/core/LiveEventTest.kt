/*
 * Checks that LiveEvent's removeObserver stops deliveries to an observer added with
 * observeForever.
 */
package com.evsanor.pressreader.android.core

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An observer added with observeForever and removed again gets no later event.
 */
@RunWith(RobolectricTestRunner::class)
class LiveEventTest {

    @Test
    fun removedForeverObserverGetsNoMoreEvents() {
        val event = LiveEvent<String>()
        val received = mutableListOf<String?>()
        val observer = Observer<String> { received += it }
        event.observeForever(observer)
        // Robolectric runs the test on the main thread, so setValue delivers "first" to the
        // observer before it is removed.
        event.value = "first"
        event.removeObserver(observer)
        event.value = "second"
        assertEquals(listOf("first"), received)
    }
}
