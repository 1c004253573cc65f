/*
 * Function object that returns a pointer's id string, usable as a key selector.
 */
package focus

import pointers.PointerModel

internal object NodeIdSelector : (PointerModel.PointerInfo) -> String {
    override fun invoke(p1: PointerModel.PointerInfo): String {
        return p1.id
    }
}
