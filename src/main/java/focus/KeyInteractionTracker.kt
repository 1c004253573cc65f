/*
 * Turns releases of the back and volume keys into key events for the listener, ignoring presses
 * and every other key.
 */
package focus

import android.view.KeyEvent
import android.view.View
import events.GestureEvent

internal class KeyInteractionTracker(listener: InteractionDispatcher.DispatchListener) :
    BaseFocusListener(listener) {

    override fun onKeyEvent(rootView: View, event: KeyEvent) {
        // Only ACTION_UP passes, so a press-and-release pair yields at most one event.
        if (event.action != KeyEvent.ACTION_UP) return
        val id = BaseListViewHolder.nextId()
        val now = System.currentTimeMillis()
        // Any other key code returns early, and the listener is not called.
        val keyData = when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> GestureEvent.KeyEventData(
                id,
                now,
                GestureEvent.KeyEventData.KeyCode.BACK
            )
            KeyEvent.KEYCODE_VOLUME_UP -> GestureEvent.KeyEventData(
                id,
                now,
                GestureEvent.KeyEventData.KeyCode.VOLUME_UP
            )
            KeyEvent.KEYCODE_VOLUME_DOWN -> GestureEvent.KeyEventData(
                id,
                now,
                GestureEvent.KeyEventData.KeyCode.VOLUME_DOWN
            )
            else -> return
        }
        listener.onInteraction(keyData)
    }
}
