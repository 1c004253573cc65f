/*
 * Marks views of the androidx CoordinatorLayout class, which ReflectionUtils resolves by name at
 * construction, and returns TRAVERSE for each one whatever view is passed in.
 */
package layout.inspector

import android.view.View
import util.ReflectionUtils
import view.traversal.BaseViewTraverser
import view.traversal.ViewTreeTraverser

/** Traverses into CoordinatorLayout views. */
internal class CoordinatorLayoutInspector : ViewTreeTraverser() {

    private val coordinatorLayoutClass = ReflectionUtils.classForName(
        "androidx.coordinatorlayout.widget.CoordinatorLayout")

    override fun traversalMode(view: View): BaseViewTraverser.TraversalMode {
        return BaseViewTraverser.TraversalMode.TRAVERSE
    }

    override fun viewClass(): Class<*>? {
        return coordinatorLayoutClass
    }

}
