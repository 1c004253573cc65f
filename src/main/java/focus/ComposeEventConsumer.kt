/*
 * Turns raw touch and generic motion events into gesture interactions and forwards them to the
 * dispatch listener. Both touch entry points feed one lazily created GestureProcessor, whose
 * callbacks land in the inner ComposeInteractionListener. That adapter builds Touch, Tap,
 * LongPress, RageTap, Rotation, Pinch or Pointer events, gives each the next idSeed value and
 * hands them to listener.onInteraction. Element paths come from the touched view's ancestor chain,
 * plus one node for the Compose target when the view is the Compose host class. They are resolved
 * against the most recent frame passed to onFrameChanged, so until a frame arrives every event
 * carries null elements.
 */
package focus

import android.view.MotionEvent
import android.view.View
import events.*
import frames.FrameTree.Frame
import gestures.GestureProcessor
import utils.ReflectionUtils
import viewtree.ViewBounds

internal class ComposeEventConsumer(
    listener: TrackerHub.DispatchListener,
) : BaseFocusListener(listener) {
    /**
     * Created on the first touch of either kind and then reused, so gesture state carries across
     * both entry points; it uses the context of whichever root view arrived first.
     */
    private var gestureProcessor: GestureProcessor? = null
    private val callbackAdapter = ComposeInteractionListener()

    /**
     * Written by onFrameChanged and read when each callback fires; it stays null until the first
     * frame, which makes every event's elements null.
     */
    private var latestFrame: Frame? = null

    override fun onTouchEvent(rootView: View, event: MotionEvent) {
        val gestureProcessor = gestureProcessor ?: GestureProcessor(rootView.context, callbackAdapter).also {
            gestureProcessor = it
        }
        // Generic motion events carry no element path, so the processor gets null elements here.
        gestureProcessor.process(event, null)
    }

    override fun onViewTouchEvent(rootView: View, view: View?, event: MotionEvent) {
        val elements = view?.let {
            // Root-first chain from the window root down to the touched view; a null view leaves
            // elements null.
            val elements = it.collectHierarchy()
            // Exact class comparison, so a subclass of the Compose host view does not get the
            // extra node.
            if (it.javaClass == composeViewClass) {
                // The extra node is added only when a target holder exists and its elementHash is
                // set. The hash's decimal string becomes the node name and positionInList fills
                // the second slot. It is appended after the host view, so it is the deepest entry.
                ViewBounds.findTargetElementHolder(it)?.let { targetElementHolder ->
                    targetElementHolder.elementHash?.toString()?.let { elementName ->
                        ElementNodeInfo(elementName, targetElementHolder.positionInList, null)
                    }?.let {
                        elements.add(it)
                    }
                }
            }
            elements
        }

        // Built for every touch, though only the tap and rage tap callbacks pass it on.
        val legacyData = LegacyData.FACTORY.create(rootView, view)

        val gestureProcessor = gestureProcessor ?: GestureProcessor(rootView.context, callbackAdapter).also {
            gestureProcessor = it
        }
        gestureProcessor.processWithElements(event, elements, legacyData)
    }

    override fun onFrameChanged(frame: Frame) {
        latestFrame = frame
    }

    // region interaction listener
    private inner class ComposeInteractionListener : GestureProcessor.Callback {
        private fun transformElementHierarchy(
            elements: List<ElementNodeInfo>?,
            frame: Frame?
        ): List<ElementNodeInfo>? {
            // Null elements stay null without looking at the frame; elements with no frame yet
            // also give null.
            return if (elements == null) null
            else frame?.let { buildElementPathExtended(elements, it, false) }
        }

        override fun onTouch(
            samplingTimeStamp: Long,
            pointerIds: IntArray,
            elements: List<ElementNodeInfo>?,
        ) {
            // idSeed++ reads and then increments, so ids follow callback order; InteractionBuffer
            // keys legacy data by this id.
            listener.onInteraction(
                Touch(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = pointerIds,
                    elements = transformElementHierarchy(elements, latestFrame)
                )
            )
        }

        override fun onLongPress(
            touchId: Int,
            samplingTimeStamp: Long,
            elements: List<ElementNodeInfo>?,
        ) {
            listener.onInteraction(
                LongPress(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = touchIdsOf(touchId),
                    elements = transformElementHierarchy(elements, latestFrame)
                )
            )
        }

        override fun onTap(
            samplingTimeStamp: Long,
            touchId: Int,
            elements: List<ElementNodeInfo>?,
            legacyData: LegacyData
        ) {
            // Only taps and rage taps forward legacyData, which the dispatcher stores under the
            // event id.
            listener.onInteraction(
                Tap(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = touchIdsOf(touchId),
                    elements = transformElementHierarchy(elements, latestFrame)
                ),
                legacyData
            )
        }

        override fun onRageTap(
            samplingTimeStamp: Long,
            pointerIds: IntArray,
            elements: List<ElementNodeInfo>?,
            legacyData: LegacyData
        ) {
            listener.onInteraction(
                RageTap(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = pointerIds,
                    elements = transformElementHierarchy(elements, latestFrame)
                ),
                legacyData
            )
        }

        override fun onRotation(
            samplingTimeStamp: Long,
            pointerIds: IntArray,
            elements: ArrayList<ElementNodeInfo>?,
            centroidX: Int,
            centroidY: Int,
            degree: Float,
            finished: Boolean
        ) {
            listener.onInteraction(
                Rotation(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = pointerIds,
                    elements = transformElementHierarchy(elements, latestFrame),
                    centroidX = centroidX,
                    centroidY = centroidY,
                    degree = degree,
                    finished = finished
                )
            )
        }

        override fun onPinch(
            samplingTimeStamp: Long,
            pointerIds: IntArray,
            elements: ArrayList<ElementNodeInfo>?,
            centroidX: Int,
            centroidY: Int,
            scalePer10000: Int,
            finished: Boolean
        ) {
            listener.onInteraction(
                Pinch(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touches = pointerIds,
                    elements = transformElementHierarchy(elements, latestFrame),
                    centroidX = centroidX,
                    centroidY = centroidY,
                    scalePer10000 = scalePer10000,
                    finished = finished
                )
            )
        }

        override fun onPointer(
            samplingTimeStamp: Long,
            touchId: Int,
            x: Int,
            y: Int,
            type: GestureProcessor.Callback.PointerKind,
            isPrimary: Boolean,
            elements: ArrayList<ElementNodeInfo>?,
            finished: Boolean
        ) {
            listener.onInteraction(
                Pointer(
                    id = idSeed++,
                    timestamp = samplingTimeStamp,
                    touchId = touchId,
                    x = x,
                    y = y,
                    pointerType = type.toPointerType(),
                    isPrimary = isPrimary,
                    elements = transformElementHierarchy(elements, latestFrame),
                    finished = finished
                )
            )
        }
    }
    // endregion interaction listener

    private companion object {
        /**
         * Loaded once for the class; onViewTouchEvent compares each touched view's class against
         * it.
         */
        private val composeViewClass = ReflectionUtils.loadClass("androidx.compose.ui.platform.AndroidComposeView")
    }
}
