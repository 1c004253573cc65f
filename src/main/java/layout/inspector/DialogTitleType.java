/*
 * Reports the AppCompat DialogTitle class, resolved by name at construction, overriding
 * AppCompatTextViewType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class DialogTitleType extends AppCompatTextViewType {
    public final Class<?> dialogTitleClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.DialogTitle");

    @Override
    public final Class<?> viewClass() {
        return dialogTitleClass;
    }
}
