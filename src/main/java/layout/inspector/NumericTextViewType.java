/*
 * Reports the platform's internal NumericTextView class, resolved by name at construction, beneath
 * TextViewType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class NumericTextViewType extends TextViewType {
    public final Class<?> numericTextViewClass =
            ReflectionUtils.findClass("com.android.internal.widget.NumericTextView");

    @Override
    public final Class<?> viewClass() {
        return numericTextViewClass;
    }
}
