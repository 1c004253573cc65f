/*
 * Reports the platform's internal ListMenuItemView class, resolved by name at construction, as a
 * LinearLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class InternalListMenuItemViewType extends LinearLayoutType {
    public final Class<?> internalListMenuItemViewClass =
            ReflectionUtils.findClass("com.android.internal.view.menu.ListMenuItemView");

    @Override
    public final Class<?> viewClass() {
        return internalListMenuItemViewClass;
    }
}
