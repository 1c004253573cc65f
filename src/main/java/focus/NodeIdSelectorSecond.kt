/*
 * Same behaviour as NodeIdSelector, returning the pointer's id unchanged.
 */
package focus

import pointers.PointerModel

internal object NodeIdSelectorSecond : (PointerModel.PointerInfo) -> String {
    override fun invoke(p1: PointerModel.PointerInfo): String {
        return p1.id
    }
}
