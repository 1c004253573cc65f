package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

/**
 * Looked up by name; not final: NavigationMenuViewType narrows the class.
 */
public class RecyclerViewType extends ViewTreeTraverser {
    public final Class<?> recyclerViewClass = ReflectionUtils.findClass("androidx.recyclerview.widget.RecyclerView");

    @Override
    public Class<?> viewClass() {
        return recyclerViewClass;
    }
}
