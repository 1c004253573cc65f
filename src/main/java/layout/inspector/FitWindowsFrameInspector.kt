/*
 * Treats the appcompat FitWindowsFrameLayout class, found by name through ReflectionUtils, as a
 * FrameLayoutType and always answers TRAVERSE, so its children are descended into.
 */
package layout.inspector

import android.view.View
import util.ReflectionUtils
import view.traversal.BaseViewTraverser

internal class FitWindowsFrameInspector : FrameLayoutType() {

    private val fitWindowsFrameClass = ReflectionUtils.classForName(
        "androidx.appcompat.widget.FitWindowsFrameLayout")

    override fun traversalMode(view: View): BaseViewTraverser.TraversalMode {
        return BaseViewTraverser.TraversalMode.TRAVERSE
    }

    override fun viewClass(): Class<*>? {
        return fitWindowsFrameClass
    }

}
