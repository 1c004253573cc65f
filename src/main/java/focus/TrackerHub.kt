/*
 * Central singleton that wires lifecycle and window callbacks into a fixed list of consumers and
 * collects the interactions they report. register hooks the activity lifecycle callbacks and a
 * window callback factory once. Each window root then gets a TouchWindowCallback that fans touch,
 * key and generic motion events out to every consumer in list order, skipping hidden roots.
 * Consumers report back through DispatchListener, which drops events whose exact class is not in
 * interactionTypes, records the rest in interactionCache and then calls each registered listener.
 * notifyFrame passes frames on to the consumers.
 */
package focus

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import app.lifecycle.ActivityCallbacks
import callbacks.WindowCallbackWrapper
import com.cisco.android.common.utils.window.WindowCallbackManager
import events.*
import frames.FrameHolder.Frame
import kotlin.reflect.KClass
import viewtree.ViewBounds

/**
 * Tracker that tracks interaction events and publishes them to the registered listeners.
 */
public object TrackerHub {
    /**
     * registered listener
     */
    internal val listeners: ArrayList<InteractionListener> = ArrayList()

    /**
     * Matched against interaction::class exactly, so a subclass of a listed type is dropped unless
     * it is listed too.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    public val interactionTypes: HashSet<KClass<*>> = hashSetOf(
        Pointer::class,
        RageTap::class,
        Tap::class,
        GestureEvent.FocusEventData::class,
        Touch::class,
        LongPress::class,
        Swipe::class,
        Pinch::class,
        Rotation::class,
        GestureEvent.KeyEventData::class,
        GestureEvent.MotionEventData::class
    )

    /**
     * DispatchListener fills this before any listener runs, so a listener reading it already sees
     * the current event.
     */
    public val interactionCache: InteractionBuffer = InteractionBuffer()

    private val dispatchListener = DispatchListener()

    /**
     * Every lifecycle, attach, detach, touch, key and frame notification goes to these in this
     * order.
     */
    private val consumers: ArrayList<BaseFocusListener> = arrayListOf(
        ComposeEventConsumer(dispatchListener),
        KeyInteractionTracker(dispatchListener),
        ListItemUtils(dispatchListener),
        FocusTracker(dispatchListener),
        RelatedItem(dispatchListener),
    )

    private val lifecycleCallbacks = object : ActivityCallbacks {
        override fun onActivityPaused(activity: Activity) {
            for (consumer in consumers) {
                consumer.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            for (consumer in consumers) {
                consumer.onActivityResumed(activity)
            }
        }

        // Started and stopped map to the consumers' onActivityStart and onActivityStop.
        override fun onActivityStarted(activity: Activity) {
            for (consumer in consumers) {
                consumer.onActivityStart(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            for (consumer in consumers) {
                consumer.onActivityStop(activity)
            }
        }
    }
    private val touchWindowCallback = object : WindowCallbackManager.a {
        // Wraps the window's existing callback, so the wrapper can observe each event and then
        // pass it on via super.
        override fun b(rootView: View, callback: Window.Callback?): Window.Callback? {
            return TouchWindowCallback(rootView, callback)
        }

        override fun c(rootView: View) {
            // The hidden check is repeated at detach time, so a root reported hidden at either
            // moment skips that notification.
            if (!ViewBounds.isHidden(rootView)) {
                for (observer in consumers) {
                    observer.onRootViewAttached(rootView)
                }
            }
        }

        override fun a(rootView: View) {
            if (!ViewBounds.isHidden(rootView)) {
                for (observer in consumers) {
                    observer.onRootViewDetached(rootView)
                }
            }
        }
    }

    public val isRegistered: Boolean get() = _isRegistered
    private var _isRegistered = false

    public fun register(application: Application) {
        // A second call returns early, so the callbacks are added only once for this singleton.
        if (_isRegistered) {
            return
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // add InputEvent capture callback to WindowCallbackManager
        WindowCallbackManager.a.run {
            n() += touchWindowCallback
            l(application)
        }
        _isRegistered = true
    }

    public fun notifyFrame(frame: Frame) {
        for (listener in consumers) {
            listener.onFrameChanged(frame)
        }
    }

    internal class DispatchListener : InteractionListener {
        override fun onInteraction(interaction: GestureEvent, legacyData: LegacyData?) {
            if (interaction::class !in interactionTypes) {
                return
            }
            interactionCache.recordInteraction(interaction, legacyData)
            for (listener in listeners) {
                listener.onInteraction(interaction, legacyData)
            }
        }
    }

    // region attachment listeners
    private class TouchWindowCallback(
        private val rootView: View,
        window: Window.Callback?
    ) : WindowCallbackWrapper(window) {
        @SuppressLint("ClickableViewAccessibility")
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // A hidden root still dispatches normally, but consumers see nothing.
            if (ViewBounds.isHidden(rootView)) {
                return super.dispatchTouchEvent(event)
            }

            // On ACTION_UP the target is found before the event is dispatched and kept only if
            // the event was handled. Otherwise it is looked up only after a handled dispatch.
            // Either way an unhandled event gives a null target.
            val (touchTargetView, result) = if (event.actionMasked == MotionEvent.ACTION_UP) {
                // on ACTION_UP the target view is resolved before the event is dispatched
                val touchTargetView = FootnoteBlock.findDeepestTouchedView(rootView)
                val result = super.dispatchTouchEvent(event)

                touchTargetView.takeIf {
                    // no target view when the event was not handled
                    result
                } to result
            } else {
                // dispatch the event first and look up the target view only if it was handled
                val result = super.dispatchTouchEvent(event)
                val touchTargetView = result.takeIf { it }?.let { FootnoteBlock.findDeepestTouchedView(rootView) }

                touchTargetView to result
            }

            // Consumers are told after dispatch, for every event on a visible root, whether or not
            // it was handled.
            for (observer in consumers) {
                observer.onViewTouchEvent(rootView, touchTargetView, event)
            }
            return result
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Consumers see key events before the window handles them, the reverse of the touch
            // order.
            if (!ViewBounds.isHidden(rootView)) {
                for (observer in consumers) {
                    observer.onKeyEvent(rootView, event)
                }
            }
            return super.dispatchKeyEvent(event)
        }

        override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
            // Generic motion events reach consumers through onTouchEvent, with no target view
            // lookup.
            if (!ViewBounds.isHidden(rootView)) {
                for (observer in consumers) {
                    observer.onTouchEvent(rootView, event)
                }
            }
            return super.dispatchGenericMotionEvent(event)
        }
    }
    // endregion attachment listeners
}
