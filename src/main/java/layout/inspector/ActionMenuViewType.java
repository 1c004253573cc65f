/*
 * Reports the AppCompat ActionMenuView class, resolved by name at construction, beneath
 * LinearLayoutCompatType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ActionMenuViewType extends LinearLayoutCompatType {
    public final Class<?> actionMenuViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.ActionMenuView");

    @Override
    public final Class<?> viewClass() {
        return actionMenuViewClass;
    }
}
