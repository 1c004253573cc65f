/*
 * Removes AppNexus AdViews from FrameLayout containers: one view from its parent, or every AdView
 * child of a placeholder.
 */
package app.ads

import android.widget.FrameLayout
import com.appnexus.opensdk.AdView

object AdViewUtils {
    fun detachFromParent(adView: AdView?) {
        if (adView?.parent != null) {
            val parent = adView.parent as FrameLayout
            parent.removeView(adView)
        }
    }
    fun removeAdViews(placeholderLayout: FrameLayout) { // Remove every AdView child of the placeholder
        // Goes from the last child down, so each removal leaves the indices not yet visited
        // unchanged.
        placeholderLayout.let { frame ->
            for (i in (frame.childCount -1) downTo 0 ) {
                val v = frame.getChildAt(i)
                if (v is AdView)
                    frame.removeView(v)
            }
        }
    }
}
