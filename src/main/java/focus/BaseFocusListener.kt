/*
 * Defines every callback a tracker can receive, covering activity lifecycle, root view attach and
 * detach, key, touch and view-touch events, and frame changes.
 */
package focus

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import frames.FrameTree

/**
 * Base class for the interaction trackers.
 * Subclasses override only the callbacks they need; the rest are no-ops.
 */
internal abstract class BaseFocusListener(listener: InteractionDispatcher.DispatchListener) {

    /**
     * The constructor's dispatch listener, typed as InteractionListener so trackers report through
     * onInteraction.
     */
    val listener: InteractionListener = listener

    open fun onActivityCreated(activity: Activity) {}

    open fun onRootViewDetached(rootView: View) {}

    open fun onRootViewAttached(rootView: View) {}

    open fun onKeyEvent(rootView: View, event: KeyEvent) {}

    open fun onTouchEvent(rootView: View, event: MotionEvent) {}

    open fun onViewTouchEvent(rootView: View, target: View?, event: MotionEvent) {}

    open fun onFrameChanged(frame: FrameTree.Frame) {}

    open fun onActivityPaused(activity: Activity) {}

    /**
     * Companion members are not virtual, so subclasses cannot override these start and stop hooks,
     * and both do nothing.
     */
    companion object {
        fun onActivityStart(activity: Activity) {}
        fun onActivityStop(activity: Activity) {}
    }
}
