/*
 * Reports AppCompatToggleButton, resolved by name at construction, overriding the ToggleButton
 * class that ToggleButtonType returns.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class AppCompatToggleButtonType extends ToggleButtonType {
    public final Class<?> appCompatToggleButtonClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatToggleButton");

    @Override
    public final Class<?> viewClass() {
        return appCompatToggleButtonClass;
    }
}
