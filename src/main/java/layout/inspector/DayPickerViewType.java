/*
 * Reports the framework DayPickerView class, looked up by name at construction, directly on top of
 * ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class DayPickerViewType extends ViewTreeTraverser {
    public final Class<?> dayPickerViewClass = ReflectionUtils.findClass("android.widget.DayPickerView");

    @Override
    public final Class<?> viewClass() {
        return dayPickerViewClass;
    }
}
