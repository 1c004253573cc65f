/*
 * Reports Material's internal NavigationMenuView class, resolved by name at construction, beneath
 * RecyclerViewType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class NavigationMenuViewType extends RecyclerViewType {
    public final Class<?> navigationMenuViewClass =
            ReflectionUtils.findClass("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class<?> viewClass() {
        return navigationMenuViewClass;
    }
}
