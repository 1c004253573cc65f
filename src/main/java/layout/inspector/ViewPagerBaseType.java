package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

/**
 * The framework's internal ViewPager, looked up by name; not final: DayPickerViewPagerType narrows the class.
 */
public class ViewPagerBaseType extends ViewTreeTraverser {
    public final Class<?> viewPagerClass = ReflectionUtils.findClass("com.android.internal.widget.ViewPager");

    @Override
    public Class<?> viewClass() {
        return viewPagerClass;
    }
}
