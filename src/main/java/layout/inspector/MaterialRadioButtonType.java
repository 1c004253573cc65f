/*
 * Reports Material's MaterialRadioButton class, resolved by name at construction, overriding the
 * answer AppCompatRadioButtonType gives.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class MaterialRadioButtonType extends AppCompatRadioButtonType {
    public final Class<?> materialRadioButtonClass =
            ReflectionUtils.findClass("com.google.android.material.radiobutton.MaterialRadioButton");

    @Override
    public final Class<?> viewClass() {
        return materialRadioButtonClass;
    }
}
