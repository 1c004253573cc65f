/*
 * Builds a flat description of a view for an event: the activity's simple class name, the view's
 * frame, an id label and the view's class name. When targetView is null, the frame and class name
 * come from rootView instead.
 */
package events

import android.graphics.Rect
import android.view.View
import c6.ViewBounds
import q5.ActivityLookup
import r5.ViewLabel

data class LegacyData(
  val activityName: String,
  val viewFrame: Rect,
  val viewId: String,
  val viewName: String,
) {
  companion object {
    fun create(
      rootView: View,
      targetView: View?,
    ): LegacyData {
      // The activity is looked up only from the target view, so with no target or no match
      // activityName falls back to an empty string.
      val activityBeingResumed = targetView?.let { ActivityLookup.findActivity(it) }
      return LegacyData(
        activityName = activityBeingResumed?.javaClass?.simpleName ?: "",
        viewFrame =
          if (targetView != null) {
            ViewBounds.frameOf(targetView)
          } else {
            ViewBounds.frameOf(rootView)
          },
        // Without a target view the id falls back to "-"
        viewId = targetView?.let { ActivityLookup.viewIdName(it) } ?: if (targetView != null) ViewLabel.describe(targetView) else "-",
        viewName = (targetView ?: rootView).javaClass.simpleName,
      )
    }
  }
}
