/*
 * Reports Material's MaterialButton class, resolved by name at construction, overriding
 * AppCompatButtonType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class MaterialButtonType extends AppCompatButtonType {
    public final Class<?> materialButtonClass =
            ReflectionUtils.findClass("com.google.android.material.button.MaterialButton");

    @Override
    public final Class<?> viewClass() {
        return materialButtonClass;
    }
}
