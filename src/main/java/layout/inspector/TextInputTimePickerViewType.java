/*
 * Reports the framework TextInputTimePickerView class, looked up by name at construction, beneath
 * RelativeLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class TextInputTimePickerViewType extends RelativeLayoutType {
    public final Class<?> textInputTimePickerViewClass =
            ReflectionUtils.findClass("android.widget.TextInputTimePickerView");
    @Override
    public final Class<?> viewClass() {
        return textInputTimePickerViewClass;
    }
}
