/*
 * Reports AppCompatButton, resolved by name at construction; MaterialButtonType extends it and
 * overrides viewClass again.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AppCompatButtonType extends ButtonType {
    public final Class<?> appCompatButtonClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatButton");

    @Override
    public Class<?> viewClass() {
        return appCompatButtonClass;
    }
}
