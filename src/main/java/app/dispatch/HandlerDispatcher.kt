/*
 * Sealed base for Handler-backed main dispatchers that also support delays; subclasses must share
 * its package and module.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    /**
     * The immediate instance of the dispatcher.
     */
    abstract override val immediate : HandlerDispatcher

}
