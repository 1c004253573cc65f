/*
 * Reports AppCompat LinearLayoutCompat, resolved by name at construction; ActionMenuViewType,
 * AlertDialogLayoutType, SearchViewType and NavigationMenuItemViewType override it.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public class LinearLayoutCompatType extends ViewTreeTraverser {
    public final Class<?> linearLayoutCompatClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.LinearLayoutCompat");

    @Override
    public Class<?> viewClass() {
        return linearLayoutCompatClass;
    }
}
