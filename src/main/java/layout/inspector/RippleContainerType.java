/*
 * Reports Compose Material's RippleContainer class, resolved by name at construction, directly on
 * top of ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class RippleContainerType extends ViewTreeTraverser {
    public final Class<?> rippleContainerClass =
            ReflectionUtils.findClass("androidx.compose.material.ripple.RippleContainer");

    @Override
    public final Class<?> viewClass() {
        return rippleContainerClass;
    }
}
