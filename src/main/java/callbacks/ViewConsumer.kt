package callbacks

import android.graphics.Rect
import android.view.View
import capture.frame.node.model.data.FrameNode

/** Walks a child view: (view, view rect, clip rect, x scale, y scale) to its node. */
typealias ViewConsumer = (View, Rect, Rect, Float, Float) -> FrameNode
