/*
 * Marks views of the Compose ViewFactoryHolder class, which ReflectionUtils resolves by name when
 * the inspector is built, and tells the traverser to descend into every such view.
 */
package layout.inspector

import android.view.View
import util.ReflectionUtils
import view.traversal.BaseViewTraverser
import view.traversal.ViewTreeTraverser

/** Traverses into Compose ViewFactoryHolder views. */
internal class ComposeViewFactoryInspector : ViewTreeTraverser() {

    private val viewFactoryHolderClass = ReflectionUtils.classForName(
        "androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun traversalMode(view: View): BaseViewTraverser.TraversalMode {
        return BaseViewTraverser.TraversalMode.TRAVERSE
    }

    override fun viewClass(): Class<*>? {
        return viewFactoryHolderClass
    }

}
