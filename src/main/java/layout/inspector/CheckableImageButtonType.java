/*
 * Reports Material's internal CheckableImageButton class, resolved by name at construction,
 * overriding AppCompatImageButtonType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class CheckableImageButtonType extends AppCompatImageButtonType {
    public final Class<?> checkableImageButtonClass =
            ReflectionUtils.findClass("com.google.android.material.internal.CheckableImageButton");

    @Override
    public final Class<?> viewClass() {
        return checkableImageButtonClass;
    }
}
