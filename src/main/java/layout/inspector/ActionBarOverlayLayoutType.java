/*
 * Reports the AppCompat ActionBarOverlayLayout class, resolved by name at construction, directly
 * on top of ViewTreeTraverser rather than a layout type.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class ActionBarOverlayLayoutType extends ViewTreeTraverser {
    public final Class<?> actionBarOverlayLayoutClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.ActionBarOverlayLayout");

    @Override
    public final Class<?> viewClass() {
        return actionBarOverlayLayoutClass;
    }
}
