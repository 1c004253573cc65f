/*
 * Reports AppCompatCheckedTextView, resolved by name at construction, overriding the framework
 * class that CheckedTextViewType returns.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class CheckedTextViewCompatType extends CheckedTextViewType {
    public final Class<?> checkedTextViewCompatClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatCheckedTextView");

    @Override
    public final Class<?> viewClass() {
        return checkedTextViewCompatClass;
    }
}
