/*
 * Reports AndroidX SwipeRefreshLayout, resolved by name at construction, directly on
 * ViewTreeTraverser rather than under FrameLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class SwipeRefreshLayoutType extends ViewTreeTraverser {
    public final Class<?> swipeRefreshLayoutClass =
            ReflectionUtils.findClass("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

    @Override
    public final Class<?> viewClass() {
        return swipeRefreshLayoutClass;
    }
}
