/*
 * Reports AppCompatImageButton, resolved by name at construction; CheckableImageButtonType extends
 * it and replaces viewClass.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AppCompatImageButtonType extends ImageButtonType {
    public final Class<?> appCompatImageButtonClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatImageButton");

    @Override
    public Class<?> viewClass() {
        return appCompatImageButtonClass;
    }
}
