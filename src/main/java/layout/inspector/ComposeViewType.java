/*
 * Reports Compose's ComposeView class, resolved by name at construction, directly on top of
 * ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class ComposeViewType extends ViewTreeTraverser {
    public final Class<?> composeViewClass =
            ReflectionUtils.findClass("androidx.compose.ui.platform.ComposeView");

    @Override
    public final Class<?> viewClass() {
        return composeViewClass;
    }
}
