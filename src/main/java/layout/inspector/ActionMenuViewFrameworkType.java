/*
 * Reports the framework android.widget.ActionMenuView class, resolved by name at construction, as
 * a LinearLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ActionMenuViewFrameworkType extends LinearLayoutType {
    public final Class<?> actionMenuViewFrameworkClass =
            ReflectionUtils.findClass("android.widget.ActionMenuView");

    @Override
    public final Class<?> viewClass() {
        return actionMenuViewFrameworkClass;
    }
}
