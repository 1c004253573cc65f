/*
 * Fires the listener once a finger has stayed down for five seconds; lifting or cancelling removes
 * the pending callback.
 */
package ch.welvalia.internal.extensions

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

internal fun View.setHoldListener(listener:() -> Unit){
  this.setOnTouchListener(object : View.OnTouchListener {

    private val holdDelay = 5000L       // 5 seconds

    private val handler = Handler(Looper.getMainLooper())

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
      if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
        handler.postDelayed({
          listener.invoke()
        }, holdDelay)
      } else if (motionEvent?.action == MotionEvent.ACTION_UP || motionEvent?.action == MotionEvent.ACTION_CANCEL) { // On press release or gesture cancel, cancel the callback
        handler.removeCallbacksAndMessages(null)
      }

      // Consuming every event keeps the view's normal click handling from running; moves are
      // ignored, so a drifting finger still counts as holding.
      return true
    }
  })
}
