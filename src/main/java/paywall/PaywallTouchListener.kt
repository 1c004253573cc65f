/*
 * Forwards every touch on the WebView to PaywallActivity.handleTouchAction, with the shared
 * start-point holder and the binding. It returns that method's result, which is always false.
 */
package paywall

import android.view.MotionEvent
import android.view.View
import app.binding.ActivityWebviewBinding
import kotlin.jvm.internal.Ref

class PaywallTouchListener(
    private val state: Ref.ObjectRef<Pair<Float, Float>>,
    private val activity: PaywallActivity,
    private val binding: ActivityWebviewBinding,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        return activity.handleTouchAction(state, binding, view, event)
    }
}
