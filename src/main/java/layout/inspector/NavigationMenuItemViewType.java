/*
 * Reports Material's NavigationMenuItemView class under LinearLayoutCompatType, with both name
 * lookups done in the constructor.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class NavigationMenuItemViewType extends LinearLayoutCompatType {
    public final Class<?> navigationMenuItemViewClass;

    public NavigationMenuItemViewType() {
        // The ForegroundLinearLayout lookup result is not kept.
        ReflectionUtils.findClass("com.google.android.material.internal.ForegroundLinearLayout");
        // This second lookup fills the final field that viewClass returns.
        navigationMenuItemViewClass =
                ReflectionUtils.findClass("com.google.android.material.internal.NavigationMenuItemView");
    }

    @Override
    public final Class<?> viewClass() {
        return navigationMenuItemViewClass;
    }
}
