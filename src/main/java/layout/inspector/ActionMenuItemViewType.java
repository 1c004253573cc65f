/*
 * Reports the AppCompat ActionMenuItemView class, resolved by name at construction, overriding the
 * class AppCompatTextViewType returns.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ActionMenuItemViewType extends AppCompatTextViewType {
    public final Class<?> actionMenuItemViewClass =
            ReflectionUtils.findClass("androidx.appcompat.view.menu.ActionMenuItemView");

    @Override
    public final Class<?> viewClass() {
        return actionMenuItemViewClass;
    }
}
