package layout.inspector

import android.view.View

internal object ViewVisibilityUtils {

    /** A view that is not VISIBLE is still drawn while an animation is set on it. */
    fun isVisibleAfterAnimation(view: View): Boolean = view.animation != null
}
