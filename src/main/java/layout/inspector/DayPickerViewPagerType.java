/*
 * Reports the framework DayPickerViewPager class, looked up by name at construction, beneath
 * ViewPagerBaseType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class DayPickerViewPagerType extends ViewPagerBaseType {
    public final Class<?> dayPickerViewPagerClass =
            ReflectionUtils.findClass("android.widget.DayPickerViewPager");

    @Override
    public final Class<?> viewClass() {
        return dayPickerViewPagerClass;
    }
}
