/*
 * Tracks focus on text fields and reports it as focus events. Attachment, activity creation and
 * pause, global focus changes and detachment all feed updateFocus. When an EditText gains focus,
 * updateFocus stores the field's hierarchy and resolved path in a FocusState. When focus leaves a
 * tracked field, it emits a focus event with a null path. Frame changes re-resolve the stored
 * hierarchy, so the reported path follows layout changes.
 */
package focus

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import events.ElementNode
import events.GestureEvent
import events.LegacyData
import frames.FrameTree
import utils.ActivityLookup
import utils.ActivityUtils

internal class FocusTracker(listener: InteractionDispatcher.DispatchListener) :
    BaseFocusListener(listener) {
    /**
     * Snapshot of the last focused field; targetElementPath is mutable so onFrameChanged can keep
     * the latest path and detect the next change.
     */
    internal class FocusState(
        val elementNodeInfo: List<ElementNodeInfo>,
        val legacyData: LegacyData,
        var targetElementPath: List<ElementNode>
    )

    private var currentFrame: FrameTree.Frame? = null
    /**
     * A view counts as a focus target only if its class is EditText or a subclass, checked with
     * isAssignableFrom in updateFocus.
     */
    private val editTextClasses = hashSetOf(EditText::class)
    private var lastState: FocusState? = null

    override fun onActivityCreated(activity: Activity) {
        val root = ActivityUtils.getRootView(activity) ?: return
        updateFocus(root, null)
    }

    override fun onRootViewAttached(rootView: View) {
        val retainer = FocusChangeListener(rootView)
        // The tag keeps this listener reachable, so onRootViewDetached can find and remove the
        // same instance.
        rootView.setTag(R.id.sl_tag_focus_listener, retainer)
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(retainer)
        val focusedView = rootView.findFocus() ?: return
        updateFocus(rootView, focusedView)
    }

    override fun onFrameChanged(frame: FrameTree.Frame) {
        currentFrame = frame
        val state = lastState ?: return
        val newElements = buildElementPath(state.elementNodeInfo, frame)
        // Reports only when the path resolves and differs, for example after the field moved; a
        // path that stops resolving is reported as a null-path event, and lastState is kept.
        if (newElements.isNotEmpty() && newElements != state.targetElementPath) {
            val legacyData = state.legacyData
            listener.onInteraction(
                event = GestureEvent.FocusEventData(
                    BaseListViewHolder.counter++,
                    System.currentTimeMillis(),
                    newElements
                ),
                legacyData = legacyData
            )
        } else if (newElements.isEmpty() && state.targetElementPath.isNotEmpty()) {
            listener.onInteraction(
                event = GestureEvent.FocusEventData(
                BaseListViewHolder.counter++, System.currentTimeMillis(), null
            ))
        }
        state.targetElementPath = newElements
    }

    override fun onActivityPaused(activity: Activity) {
        val root = ActivityUtils.getRootView(activity) ?: return
        val focusedView = root.findFocus() ?: return
        updateFocus(root, focusedView)
    }

    override fun onRootViewDetached(rootView: View) {
        val retainer = rootView.getTag(R.id.sl_tag_focus_listener) as? FocusChangeListener ?: return
        rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(retainer)
        // Focus is only cleared while the activity is still running.
        val activity = ActivityLookup.findActivity(rootView)
        if (activity != null && !activity.isFinishing) {
            // Resets only if something in this root still has focus; passing null clears lastState
            // and emits one null-path event.
            if (rootView.findFocus() != null) updateFocus(rootView, null)
        }
    }

    private inner class FocusChangeListener(
        val rootView: View
    ) : ViewTreeObserver.OnGlobalFocusChangeListener {
        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            updateFocus(rootView, newFocus)
        }
    }

    private fun updateFocus(rootView: View, newFocus: View?) {
        // A frame must already have arrived; null focus, non-EditText focus or a missing frame all
        // take the else branch.
        if (newFocus != null && currentFrame != null && editTextClasses.any { it.java.isAssignableFrom(newFocus.javaClass) }) {
            val legacyData = LegacyData.FACTORY.create(rootView, newFocus)
            val elementNodes = ViewHierarchyUtils.collectHierarchy(newFocus)
            val eventTargets = buildElementPathExtended(elementNodes, currentFrame!!, allowPartial = true)
            // Cuts the hierarchy at the deepest resolved hop, so later frames resolve only the
            // part that matched; an empty path leaves it untouched.
            trimToElementPath(elementNodes, eventTargets)

            // State is stored even when nothing resolved, so a later frame that resolves the path
            // makes onFrameChanged report it.
            lastState = FocusState(elementNodes, legacyData, eventTargets)
            if (eventTargets.isNotEmpty()) {
                val event = GestureEvent.FocusEventData(
                    BaseListViewHolder.counter++,
                    System.currentTimeMillis(),
                    eventTargets
                )
                listener.onInteraction(event, legacyData)
            }
        } else if (lastState != null) {
            // Clearing first means a lost focus produces exactly one null-path event, since the
            // next call finds lastState null.
            lastState = null
            listener.onInteraction(
                GestureEvent.FocusEventData(
                    BaseListViewHolder.counter++,
                    System.currentTimeMillis(),
                    null
                )
            )
        }
    }
}
