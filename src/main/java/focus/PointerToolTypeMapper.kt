/*
 * Maps the pointer model's finger, stylus, mouse and eraser kinds to matching event pointer types;
 * any other kind becomes UNKNOWN instead of failing.
 */
package focus

import events.Pointer
import pointers.PointerModel

internal fun toPointerType(toolType: PointerModel.Types.PointerKind): Pointer.PointerType = when (toolType) {
    PointerModel.Types.PointerKind.FINGER -> Pointer.PointerType.FINGER
    PointerModel.Types.PointerKind.STYLUS -> Pointer.PointerType.STYLUS
    PointerModel.Types.PointerKind.MOUSE -> Pointer.PointerType.MOUSE
    PointerModel.Types.PointerKind.ERASER -> Pointer.PointerType.ERASER
    else -> Pointer.PointerType.UNKNOWN
}
