package inspect

import android.view.View

object ViewInspectUtils {

    /** A view scaled to nothing on either axis draws nothing. */
    fun isTransformedOut(view: View): Boolean = view.scaleX == 0f || view.scaleY == 0f

    /** The key of a view's node among its siblings. */
    fun nodeKey(view: View): Int = System.identityHashCode(view)
}
