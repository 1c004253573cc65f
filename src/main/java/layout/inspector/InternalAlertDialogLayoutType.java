/*
 * Reports the platform's internal AlertDialogLayout class, resolved by name at construction, as a
 * LinearLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class InternalAlertDialogLayoutType extends LinearLayoutType {
    public final Class<?> internalAlertDialogLayoutClass =
            ReflectionUtils.findClass("com.android.internal.widget.AlertDialogLayout");

    @Override
    public final Class<?> viewClass() {
        return internalAlertDialogLayoutClass;
    }
}
