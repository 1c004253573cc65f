/*
 * Reports Snackbar's nested SnackbarLayout class by binary name at construction, as a
 * FrameLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class SnackbarLayoutType extends FrameLayoutType {
    public final Class<?> snackbarLayoutClass =
            ReflectionUtils.findClass("com.google.android.material.snackbar.Snackbar$SnackbarLayout");

    @Override
    public final Class<?> viewClass() {
        return snackbarLayoutClass;
    }
}
