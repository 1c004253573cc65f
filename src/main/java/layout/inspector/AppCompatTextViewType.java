/*
 * Reports AppCompatTextView, resolved by name at construction; ActionMenuItemViewType and
 * DialogTitleType override viewClass beneath it.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AppCompatTextViewType extends TextViewType {
    public final Class<?> appCompatTextViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatTextView");

    @Override
    public Class<?> viewClass() {
        return appCompatTextViewClass;
    }
}
