/*
 * Reports AppCompat's ListMenuItemView class, resolved by name at construction, beneath
 * LinearLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ListMenuItemViewType extends LinearLayoutType {
    public final Class<?> listMenuItemViewClass =
            ReflectionUtils.findClass("androidx.appcompat.view.menu.ListMenuItemView");

    @Override
    public final Class<?> viewClass() {
        return listMenuItemViewClass;
    }
}
