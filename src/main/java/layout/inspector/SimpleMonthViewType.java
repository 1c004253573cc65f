/*
 * Reports the framework SimpleMonthView class, looked up by name at construction, on
 * BaseViewTraverser rather than ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.BaseViewTraverser;

public final class SimpleMonthViewType extends BaseViewTraverser {
    public final Class<?> simpleMonthViewClass = ReflectionUtils.findClass("android.widget.SimpleMonthView");

    @Override
    public final Class<?> viewClass() {
        return simpleMonthViewClass;
    }
}
