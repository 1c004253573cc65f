/*
 * Ties a coroutine's end to its channel: normal completion closes the channel, and cancellation
 * closes it with the cause.
 */
package kotlinx.coroutines.channels

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

internal class ProducerCoroutine<E>(
  parentContext: CoroutineContext,
  channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true),
    ProducerScope<E> {
  override val isActive: Boolean
    get() = super.isActive

  override fun onCompleted(value: Unit) {
    _channel.close()
  }

  override fun onCancelled(
    cause: Throwable,
    handled: Boolean
  ) {
    @Suppress("NAME_SHADOWING")
    val handled = _channel.close(cause) || handled
    if (!handled) handleCoroutineException(context, cause)
  }
}
