/*
 * Reports Material's SnackbarContentLayout class, resolved by name at construction, as a
 * LinearLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class SnackbarContentLayoutType extends LinearLayoutType {
    public final Class<?> snackbarContentLayoutClass =
            ReflectionUtils.findClass("com.google.android.material.snackbar.SnackbarContentLayout");

    @Override
    public final Class<?> viewClass() {
        return snackbarContentLayoutClass;
    }
}
