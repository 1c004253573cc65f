/*
 * Reports the internal DialogViewAnimator class, resolved by name at construction, overriding
 * ViewAnimatorType's framework class.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class DialogViewAnimatorType extends ViewAnimatorType {
    public final Class<?> dialogViewAnimatorClass =
            ReflectionUtils.findClass("com.android.internal.widget.DialogViewAnimator");

    @Override
    public final Class<?> viewClass() {
        return dialogViewAnimatorClass;
    }
}
