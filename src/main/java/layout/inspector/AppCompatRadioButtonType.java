/*
 * Reports AppCompatRadioButton, resolved by name at construction; MaterialRadioButtonType extends
 * it and replaces viewClass.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AppCompatRadioButtonType extends RadioButtonType {
    public final Class<?> appCompatRadioButtonClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatRadioButton");

    @Override
    public Class<?> viewClass() {
        return appCompatRadioButtonClass;
    }
}
