/*
 * Reports the AppCompat AlertDialogLayout class, resolved by name at construction, overriding
 * LinearLayoutCompatType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class AlertDialogLayoutType extends LinearLayoutCompatType {
    public final Class<?> alertDialogLayoutClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AlertDialogLayout");

    @Override
    public final Class<?> viewClass() {
        return alertDialogLayoutClass;
    }
}
