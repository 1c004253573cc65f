/*
 * A predicate that accepts only traversers whose viewClass() returns null.
 */
package layout.inspector

import view.traversal.BaseViewTraverser

internal object UnclassedNodeFilter : Function1<BaseViewTraverser, Boolean> {
    override fun invoke(traverser: BaseViewTraverser): Boolean {
        return traverser.viewClass() == null
    }
}
